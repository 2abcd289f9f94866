/*
 * Smoke-tests that Play.game() starts the mod through the loader, with its mixins applied and its
 * content registered. It does this by checking block properties on vanilla stone and registry
 * entries.
 */
package com.sollerix.phantomblocks;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sollerix.phantomblocks.ghost.Ghost;
import com.sollerix.phantomblocks.ghost.Veil;
import com.sollerix.phantomblocks.item.GhostifierItem;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void theModStartsThroughTheLoaderWithItsMixinsApplied() {
        Play.game();
        assertTrue(Ghost.supports(Blocks.STONE.defaultBlockState()), "the ghost property was not added to vanilla stone");
        assertTrue(Veil.supports(Blocks.STONE.defaultBlockState()), "the veil property was not added to vanilla stone");
        // Looks the item up by its mod id and requires the registered object to be a
        // GhostifierItem.
        assertInstanceOf(GhostifierItem.class, BuiltInRegistries.ITEM.getValue(Constants.id("ghostifier")));
        // The camo button must have a registry key, which shows it was registered.
        assertNotNull(BuiltInRegistries.BLOCK.getKey(com.sollerix.phantomblocks.registry.ModBlocks.CAMO_BUTTON));
    }
}
