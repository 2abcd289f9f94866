/*
 * Supplies the fixed list of item-like entries for the mod's creative tab, read straight from
 * static fields of the registry classes. items() builds a new immutable list on each call, in the
 * order written.
 */
package com.sollerix.phantomblocks.registry;

import java.util.List;

import net.minecraft.world.level.ItemLike;

/**
 * The creative tab contents, listed by hand from {@link ModItems},
 * {@link ModFluids} and {@link ModBlocks}.
 */
public final class ModCreativeTab {

    private ModCreativeTab() {
    }

    /**
     * Call this only after ModItems.register() and ModFluids.register(), because their fields are
     * null until then. List.of throws a NullPointerException on any null element, so an early call
     * fails rather than yielding a tab with gaps.
     */
    public static List<ItemLike> items() {
        return List.of(
                ModItems.GHOSTIFIER,
                ModItems.VEIL_LENS,
                ModItems.VEIL_LENS_OP,
                ModItems.LIGHT_LENS,
                ModItems.MOB_CHARGE,
                ModItems.PAINT_BRUSH,
                ModItems.OWNER_SEAL,
                ModFluids.FAKE_LAVA_BUCKET,
                ModFluids.FAKE_WATER_BUCKET,
                ModBlocks.CAMO_BUTTON_ITEM,
                ModBlocks.CAMO_DOOR_ITEM,
                ModBlocks.CAMO_HAND_DOOR_ITEM,
                ModBlocks.CAMO_PLATE_ITEM,
                ModBlocks.CAMO_LIGHT_PLATE_ITEM,
                ModBlocks.CAMO_HEAVY_PLATE_ITEM,
                ModBlocks.CAMO_STAIRS_ITEM,
                ModBlocks.CAMO_SLAB_ITEM,
                ModBlocks.CAMO_LADDER_ITEM,
                ModBlocks.CAMO_TRAPDOOR_ITEM,
                ModBlocks.CAMO_HAND_TRAPDOOR_ITEM,
                ModBlocks.CAMO_BENCH_ITEM,
                ModBlocks.CAMO_LEVER_ITEM,
                ModBlocks.CAMO_TNT_ITEM,
                ModBlocks.CAMO_OBSERVER_ITEM,
                ModBlocks.CAMO_DISPENSER_ITEM,
                ModBlocks.CAMO_FURNACE_ITEM,
                ModBlocks.CAMO_TARGET_ITEM,
                ModBlocks.CAMO_COMPARATOR_ITEM,
                ModBlocks.CAMO_BEDROCK_ITEM,
                ModBlocks.CAMO_LIGHT_ITEM,
                ModBlocks.CAMO_LAMP_ITEM,
                ModBlocks.CAMO_TORCH_ITEM,
                ModBlocks.CAMO_REPEATER_ITEM,
                ModBlocks.CAMO_WIRE_ITEM,
                ModBlocks.CAMO_BREAK_MINE_ITEM,
                ModBlocks.CAMO_STEP_MINE_ITEM,
                ModBlocks.CAMO_DOUBLE_MINE_ITEM);
    }
}
