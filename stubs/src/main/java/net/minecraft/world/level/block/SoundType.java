// Stand-in for Minecraft's SoundType (not the real code): the sounds a block makes.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public record SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent placeSound) {
    public static final SoundType EMPTY = new SoundType(1, 1, SoundEvents.EMPTY, SoundEvents.EMPTY);
    public static final SoundType STONE = new SoundType(1, 1, SoundEvents.STONE_BREAK, SoundEvents.STONE_PLACE);
    public static final SoundType WOOD = new SoundType(1, 1, SoundEvents.WOOD_BREAK, SoundEvents.WOOD_PLACE);
    public static final SoundType METAL = new SoundType(1, 1.5f, SoundEvents.METAL_BREAK, SoundEvents.METAL_PLACE);
    public static final SoundType GLASS = new SoundType(1, 1, SoundEvents.GLASS_BREAK, SoundEvents.GLASS_PLACE);
    public static final SoundType GRASS = new SoundType(1, 1, SoundEvents.GRASS_BREAK, SoundEvents.GRASS_PLACE);

    public SoundEvent getPlaceSound() {
        return placeSound;
    }
}
