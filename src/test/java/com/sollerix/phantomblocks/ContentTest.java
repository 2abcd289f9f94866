/*
 * Checks the creative tab and the fake lava and water fluids by running console lines through Play
 * and reading what is printed. The tab test walks ModCreativeTab.items() and expects each item's
 * display name at its own one-based position in the "tab" output.
 */
package com.sollerix.phantomblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sollerix.phantomblocks.registry.ModCreativeTab;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 2 and 11: the creative tab, and the fake fluids. */
class ContentTest {
    @BeforeEach
    void freshWorld() {
        Play.fresh();
    }

    @Test
    void theTabIsTitledWithTheGhostifierIconAndTheItemsInOrder() {
        String out = Play.run("tab");
        assertTrue(out.contains("[tab] ghostcraft:main \"Ghostcraft\", icon Ghostifier"), out);
        List<ItemLike> items = ModCreativeTab.items();
        for (int i = 0; i < items.size(); i++) {
            String name = new ItemStack(items.get(i)).getHoverName().getString();
            // Each name must end its line or end the whole output, so a name cannot match a longer
            // name that starts with it.
            assertTrue(out.contains("[tab] " + (i + 1) + ". " + name + "\n") || out.endsWith("[tab] " + (i + 1) + ". " + name), name);
        }
        assertEquals(37, items.size());
    }

    @Test
    void fakeLavaFlowsAndGlowsButHurtsNothing() {
        // Emptying the bucket leaves a source at level=0 and an empty bucket. After 40 ticks the
        // flow one block east is at level 2 and gives block light 15.
        String out = Play.run("/give ghostcraft:fake_lava_bucket", "use 2 63 2 up", "show 2 64 2", "hand", "tick 40", "show 3 64 2");
        assertTrue(out.contains("Block{ghostcraft:fake_lava}[level=0") && out.contains("1 x minecraft:bucket"), out);
        assertTrue(out.contains("3 64 2 Block{ghostcraft:fake_lava}[level=2") && out.contains("light: block 15"), out);
        int pig = Play.summon("minecraft:pig", 2.5, 64, 2.5);
        out = Play.run("tick 20", "entity " + pig, "render 2 64 2");
        // A pig standing in the lava for 20 ticks keeps health 10.0 with no hurt line.
        assertTrue(out.contains("health 10.0") && !out.contains("[hurt]"), out);
        out = Play.run("/give ghostcraft:fake_water_bucket", "use -20 63 -20 up", "tick 10", "show -19 64 -20");
        // FakeWaterFluid loses one level per block, so one block from the source reads level=1,
        // and it gives no light.
        assertTrue(out.contains("-19 64 -20 Block{ghostcraft:fake_water}[level=1") && out.contains("light: block 0"), out);
    }
}
