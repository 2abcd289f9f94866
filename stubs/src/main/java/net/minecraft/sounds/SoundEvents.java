// Stand-in for Minecraft's SoundEvents (not the real code): the sounds the mod and the game play.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent ENDERMAN_TELEPORT = of("entity.enderman.teleport");
    public static final SoundEvent AMETHYST_BLOCK_CHIME = of("block.amethyst_block.chime");
    public static final SoundEvent TNT_PRIMED = of("entity.tnt.primed");
    public static final SoundEvent GENERIC_EXPLODE = of("entity.generic.explode");
    public static final SoundEvent ANVIL_LAND = of("block.anvil.land");
    public static final SoundEvent IRON_DOOR_OPEN = of("block.iron_door.open");
    public static final SoundEvent IRON_DOOR_CLOSE = of("block.iron_door.close");
    public static final SoundEvent IRON_TRAPDOOR_OPEN = of("block.iron_trapdoor.open");
    public static final SoundEvent IRON_TRAPDOOR_CLOSE = of("block.iron_trapdoor.close");
    public static final SoundEvent WOODEN_DOOR_OPEN = of("block.wooden_door.open");
    public static final SoundEvent WOODEN_DOOR_CLOSE = of("block.wooden_door.close");
    public static final SoundEvent WOODEN_TRAPDOOR_OPEN = of("block.wooden_trapdoor.open");
    public static final SoundEvent WOODEN_TRAPDOOR_CLOSE = of("block.wooden_trapdoor.close");
    public static final SoundEvent STONE_BUTTON_CLICK_ON = of("block.stone_button.click_on");
    public static final SoundEvent STONE_BUTTON_CLICK_OFF = of("block.stone_button.click_off");
    public static final SoundEvent STONE_PRESSURE_PLATE_CLICK_ON = of("block.stone_pressure_plate.click_on");
    public static final SoundEvent STONE_PRESSURE_PLATE_CLICK_OFF = of("block.stone_pressure_plate.click_off");
    public static final SoundEvent METAL_PRESSURE_PLATE_CLICK_ON = of("block.metal_pressure_plate.click_on");
    public static final SoundEvent METAL_PRESSURE_PLATE_CLICK_OFF = of("block.metal_pressure_plate.click_off");
    public static final SoundEvent LEVER_CLICK = of("block.lever.click");
    public static final SoundEvent PISTON_EXTEND = of("block.piston.extend");
    public static final SoundEvent BUCKET_EMPTY = of("item.bucket.empty");
    public static final SoundEvent BUCKET_EMPTY_LAVA = of("item.bucket.empty_lava");
    public static final SoundEvent DYE_USE = of("item.dye.use");
    public static final SoundEvent STONE_PLACE = of("block.stone.place");
    public static final SoundEvent WOOD_PLACE = of("block.wood.place");
    public static final SoundEvent METAL_PLACE = of("block.metal.place");
    public static final SoundEvent GLASS_PLACE = of("block.glass.place");
    public static final SoundEvent GRASS_PLACE = of("block.grass.place");
    public static final SoundEvent EMPTY = of("intentionally_empty");

    private SoundEvents() {
    }

    /**
     * Makes a bare sound with no fixed range and registers nothing; Minecraft's SoundEvents puts
     * each sound in the sound event registry.
     */
    private static SoundEvent of(String path) {
        return new SoundEvent(Identifier.withDefaultNamespace(path));
    }
}
