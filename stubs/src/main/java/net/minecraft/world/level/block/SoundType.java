// Stand-in for Minecraft's SoundType (not the real code): the sound a block makes when placed.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public record SoundType(SoundEvent placeSound) {
    public static final SoundType EMPTY = new SoundType(SoundEvents.EMPTY);
    public static final SoundType STONE = new SoundType(SoundEvents.STONE_PLACE);
    public static final SoundType WOOD = new SoundType(SoundEvents.WOOD_PLACE);
    public static final SoundType METAL = new SoundType(SoundEvents.METAL_PLACE);
    public static final SoundType GLASS = new SoundType(SoundEvents.GLASS_PLACE);
    public static final SoundType GRASS = new SoundType(SoundEvents.GRASS_PLACE);

    public SoundEvent getPlaceSound() {
        return placeSound;
    }
}
