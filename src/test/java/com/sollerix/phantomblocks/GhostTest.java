/*
 * Covers the Ghostifier item and ghost blocks: toggling, wear, refusals, standing inside, mob
 * pathing, face culling and drops. Each test runs console lines through Play and searches the
 * output. A ghost is an ordinary block state with ghost=true, and PhantomStateMixin gives such a
 * state an empty collision shape, which the standing and pathing tests rely on.
 */
package com.sollerix.phantomblocks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 3 and 4: the Ghostifier, and what a ghost block is. */
class GhostTest {
    @BeforeEach
    void freshWorld() {
        Play.fresh();
    }

    @Test
    void theGhostifierTogglesABlockAndWearsOutsideCreative() {
        String out = Play.run("/setblock 2 64 2 minecraft:stone", "/give ghostcraft:ghostifier", "use 2 64 2 up", "show 2 64 2");
        assertTrue(out.contains("The block is now a ghost.") && out.contains("ghost=true"), out);
        // Turning the block into a ghost also plays the enderman teleport sound.
        assertTrue(out.contains("enderman.teleport"), out);
        out = Play.run("use 2 64 2 up", "show 2 64 2", "hand", "/gamemode creative", "use 2 64 2 up", "hand");
        assertTrue(out.contains("The block is solid again.") && out.contains("ghost=false"), out);
        // Two survival uses leave damage 2, and the use after switching to creative adds none.
        assertTrue(out.contains("damage 2 of 64") && !out.contains("damage 3 of 64"), out);
    }

    @Test
    void bothHalvesOfADoorAndABedTurnTogether() {
        // The door is used through its upper half at 8 65 8, and the bed through its other half at
        // 10 64 11. The show lines check the lower half and the foot at 10 64 10.
        String out = Play.run("/give minecraft:oak_door", "use 8 63 8 up", "/give minecraft:red_bed", "use 10 63 10 up",
                "/give ghostcraft:ghostifier", "use 8 65 8 north", "use 10 64 11 up", "show 8 64 8", "show 10 64 10");
        assertTrue(out.contains("half=lower,facing=south,open=false,hinge=left,powered=false,ghost=true"), out);
        assertTrue(out.contains("part=foot,ghost=true"), out);
    }

    @Test
    void theGhostifierRefusesAirFluidsFireAndBlocksWithoutCollision() {
        String out = Play.run("/give ghostcraft:ghostifier", "use 5 64 5 up", "/setblock 5 64 5 minecraft:water", "use 5 64 5 up",
                "/setblock 6 64 6 minecraft:fire", "use 6 64 6 up");
        // Three refusals (air, water, fire) split the output into four pieces.
        assertTrue(out.split("This block can't be made a ghost.", -1).length == 4, out);
        out = Play.run("/setblock 7 64 7 minecraft:torch", "use 7 64 7 up", "show 7 64 7", "hand");
        // A torch has no collision, so it gets its own message and stays non-ghost.
        assertTrue(out.contains("You can already pass through this block") && out.contains("ghost=false"), out);
        // The refused torch costs no durability.
        assertTrue(out.contains("damage 0 of 64"), out);
    }

    @Test
    void anEntityStandsInsideAGhostLitFromAroundWithoutItsNameTag() {
        // Bob is teleported into the centre of the ghost stone.
        Play.run("/setblock 2 64 2 minecraft:stone", "/give ghostcraft:ghostifier", "use 2 64 2 up", "player Bob", "/tp 2.5 64 2.5");
        String out = Play.run("tick 3", "entity " + Play.game().player().getId());
        // Bob stays inside without being pushed out. His name tag is hidden while inside, and the
        // light inside reads block 15.
        assertTrue(out.contains("at 2.50 64.00 2.50") && out.contains("name tag none") && out.contains("light block 15"), out);
        // Once outside at 6.5 64 6.5, the name tag shows again.
        out = Play.run("/tp 6.5 64 6.5", "tick", "entity " + Play.game().player().getId());
        assertTrue(out.contains("name tag 'Bob'"), out);
        // A mob placed inside the ghost stays there too.
        int pig = Play.summon("minecraft:pig", 2.5, 64, 2.5);
        out = Play.run("tick 3", "entity " + pig);
        assertTrue(out.contains("at 2.50 64.00 2.50"), out);
    }

    @Test
    void mobsPathAroundGhostsUnlessTheyStandBesideOne() {
        // One ghost sits at ground level at 2 64 2, and a second, raised ghost at 2 65 8.
        Play.run("/setblock 2 64 2 minecraft:stone", "/give ghostcraft:ghostifier", "use 2 64 2 up", "/setblock 2 65 8 minecraft:stone",
                "use 2 65 8 up");
        int away = Play.summon("minecraft:pig", 9.5, 64, 9.5);
        int beside = Play.summon("minecraft:zombie", 3.5, 64, 2.5);
        // "pathtype" prints how a given mob rates a given cell.
        String out = Play.run("tick 2", "pathtype " + away + " 2 64 2", "pathtype " + beside + " 2 64 2", "pathtype " + beside + " 2 65 8");
        assertTrue(out.contains("BLOCKED for Pig at 2 64 2"), out);
        // The zombie at 3.5 64 2.5 stands next to 2 64 2, so that cell is walkable for it, while
        // the distant pig sees it blocked.
        assertTrue(out.contains("WALKABLE for Zombie at 2 64 2"), out);
        // The same zombie is far from the raised ghost, and it rates that cell open.
        assertTrue(out.contains("OPEN for Zombie at 2 65 8"), out);
    }

    @Test
    void aFaceBesideAGhostIsDrawnAndLit() {
        // With two stones side by side, the shared west face of 3 64 2 is culled.
        String out = Play.run("/setblock 2 64 2 minecraft:stone", "/setblock 3 64 2 minecraft:stone", "render 3 64 2");
        assertTrue(out.contains("west culled by Stone"), out);
        out = Play.run("/give ghostcraft:ghostifier", "use 2 64 2 up", "render 3 64 2");
        // Once the neighbour is a ghost, that face is drawn on the solid layer with light 15.
        assertTrue(out.contains("west minecraft:block/stone colour FFFFFFFF layer solid light block 15"), out);
    }

    @Test
    void aBrokenGhostDropsAGhostItemThatPlacesAGhost() {
        // The stone is broken bare-handed, then the player moves onto the drop so it is picked up
        // within 2 ticks.
        String out = Play.run("/setblock 2 64 2 minecraft:stone", "/give ghostcraft:ghostifier", "use 2 64 2 up", "/give minecraft:air",
                "break 2 64 2", "/tp 2.5 64 2.5", "tick 2");
        assertTrue(out.contains("1 x Ghost of Stone") && out.contains("[pickup] Player picked up 1 x Ghost of Stone"), out);
        // The ghost item places stone with ghost=true, through the GhostItems check in
        // BlockItemMixin.
        out = Play.run("use 5 63 5 up", "show 5 64 5");
        assertTrue(out.contains("Block{minecraft:stone}[ghost=true"), out);
        out = Play.run("/give minecraft:stone", "use 6 63 6 up", "show 6 64 6");
        // A plain stone item places ordinary stone, so the ghost mark is carried by the stack.
        assertFalse(out.contains("ghost=true"), out);
    }
}
