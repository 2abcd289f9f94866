/*
 * Builds one creative-mode tab in the first column of the top row and registers it in the built-in
 * creative-tab registry under ModCreativeTabs.MAIN. The tab has a translated title, an icon made
 * on demand and contents taken from ModCreativeTab.items().
 */
package com.sollerix.phantomblocks.registry;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * Registers the main creative tab, filled from {@link ModCreativeTab#items()}.
 *
 * Idempotent: safe to call more than once.
 */
public final class FabricCreativeTab {

    /**
     * This is set only after Registry.register returns, so a call that throws during registration
     * leaves it false.
     */
    private static boolean registered;

    private FabricCreativeTab() {}

    public static void register() {
        if (registered) return;

        CreativeModeTab tab = CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
                .title(Component.translatable("itemGroup.ghostcraft.main"))
                .icon(() -> new ItemStack(ModItems.GHOSTIFIER))
                .displayItems((parameters, output) -> {
                    // The list is read whenever this lambda runs, not when register() runs.
                    for (ItemLike item : ModCreativeTab.items()) {
                        output.accept(item);
                    }
                })
                .build();

        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, ModCreativeTabs.MAIN, tab);
        registered = true;
    }
}
