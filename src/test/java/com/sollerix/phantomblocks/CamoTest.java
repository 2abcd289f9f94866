/*
 * Drives the game through Play one console line at a time and searches the printed text to pin
 * down how a camo block chooses the block it copies, how camo blocks behave like their vanilla
 * counterparts, and how the Paint Brush changes a camo's look. Each test starts from a newly
 * started game from the @BeforeEach method. The @AfterEach method puts the "standin.mods" property
 * back to "iris", so the Jade test's extra mod does not carry into later tests. Every assertion
 * searches the joined output of a whole batch of lines, so a match may come from any line in the
 * batch, and the output doubles as the failure message.
 */
package com.sollerix.phantomblocks;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Jobs 9 and 12: the camo blocks and the Paint Brush, and the rules of Camo they rest on. */
class CamoTest {
    @BeforeEach
    void freshWorld() {
        // Play.fresh calls Game.start again, and every later Play.run goes to that new game, not
        // the one the previous test left behind.
        Play.fresh();
    }

    @AfterEach
    void plainMods() {
        // Runs after every test, including jadeDescribesTheImitatedBlock, which sets the property
        // to "jade,iris".
        System.setProperty("standin.mods", "iris");
    }

    @Test
    void aCamoButtonOnAWallDrawsAsTheWallAndPresses() {
        // The camo button is used on the north face of the stone at 2 64 2, so it lands at 2 64 1
        // against the stone. It is then rendered and pressed with a second use.
        String out = Play.run("/setblock 2 64 2 minecraft:stone", "/give ghostcraft:button", "use 2 64 2 north", "render 2 64 1",
                "use 2 64 1 north", "show 2 64 1");
        // The texture comes from the render line and powered=true from the show line of the same
        // batch.
        assertTrue(out.contains("up minecraft:block/stone") && out.contains("powered=true"), out);
        // After 21 more ticks the test expects the button to have released.
        out = Play.run("tick 21", "show 2 64 1");
        assertTrue(out.contains("powered=false"), out);
    }

    @Test
    void theMajorityOfTheSourcesWinsAndTheClickedFaceComesFirst() {
        // Stone lies below and dirt on three sides. The camo is set with /setblock, so no face is
        // recorded, and dirt's three votes beat stone's one.
        String out = Play.run("/setblock 5 64 5 minecraft:stone", "/setblock 6 65 5 minecraft:dirt", "/setblock 4 65 5 minecraft:dirt",
                "/setblock 5 65 6 minecraft:dirt", "/setblock 5 65 5 ghostcraft:bedrock", "render 5 65 5");
        assertTrue(out.contains("up minecraft:block/dirt"), out);
        // Placing it by using the top of the stone records the face pointing down toward the
        // stone. That face wins even though all three dirt blocks are still there.
        out = Play.run("/setblock 5 65 5 minecraft:air", "/give ghostcraft:bedrock", "use 5 64 5 up", "render 5 65 5");
        assertTrue(out.contains("up minecraft:block/stone"), out);
        // One vote each: the first source in order, the floor, wins.
        out = Play.run("/setblock 8 64 8 minecraft:stone", "/setblock 8 65 7 minecraft:dirt", "/setblock 8 65 8 ghostcraft:bedrock",
                "render 8 65 8");
        assertTrue(out.contains("up minecraft:block/stone"), out);
    }

    @Test
    @Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void aCamoCopyingACamoFollowsItAndAStairNamesItsSurfaceFirst() {
        // Dirt, then a camo at 3 70 2, then a camo at 4 70 2 whose only neighbour set by the test
        // is the other camo. The far camo must still show dirt, so a camo's source can be another
        // camo, followed to what that one copies.
        String out = Play.run("/setblock 2 70 2 minecraft:dirt", "/setblock 3 70 2 ghostcraft:bedrock", "/setblock 4 70 2 ghostcraft:bedrock",
                "render 4 70 2");
        assertTrue(out.contains("up minecraft:block/dirt"), out);
        // Stone is below and dirt is on the north and south sides. The bottom-half stair is
        // expected to show stone, so its surface direction is tried before the vote.
        out = Play.run("/setblock 8 64 8 minecraft:stone", "/setblock 8 65 9 minecraft:dirt", "/setblock 8 65 7 minecraft:dirt",
                "/setblock 8 65 8 ghostcraft:stairs[facing=east,half=bottom]", "render 8 65 8");
        assertTrue(out.contains("up minecraft:block/stone"), out);
        // A closed cluster of camos with nothing real to copy gives up without walking every path.
        for (int x = 10; x < 12; x++) {
            for (int y = 70; y < 72; y++) {
                Play.run("/setblock " + x + " " + y + " 10 ghostcraft:bedrock", "/setblock " + x + " " + y + " 11 ghostcraft:bedrock");
            }
        }
        out = Play.run("render 10 70 10");
        // The camo at 10 70 10 is expected to fall back to its own bedrock texture on its down
        // face.
        assertTrue(out.contains("down ghostcraft:block/bedrock"), out);
    }

    @Test
    void aOneLayerCamoTakesTheFaceAwayFromItsWallFromWhatTouchesIt() {
        // A ladder facing east hangs on the stone to its west. Its east face, away from the wall,
        // copies the stone slab at 3 64 2.
        String out = Play.run("/setblock 1 64 2 minecraft:stone", "/setblock 3 64 2 minecraft:stone_slab",
                "/setblock 2 64 2 ghostcraft:ladder[facing=east]", "render 2 64 2");
        // The trailing space after "stone" stops the second check from matching "stone_slab".
        assertTrue(out.contains("east minecraft:block/stone_slab") && out.contains("north minecraft:block/stone "), out);
    }

    @Test
    void aDoorHalfWithNothingToCopyFallsBackToItsOtherHalf() {
        // Stone stands west and east of the lower half only. Using 2 63 2 up places the lower half
        // at 2 64 2 and the upper half at 2 65 2, and the upper half has nothing of its own to
        // copy.
        String out = Play.run("/setblock 1 64 2 minecraft:stone", "/setblock 3 64 2 minecraft:stone", "/give ghostcraft:hand_door",
                "lookat 2 64 10", "use 2 63 2 up", "render 2 64 2", "render 2 65 2");
        // One use must produce both halves, each shown as a hand_door state.
        assertTrue(out.contains("2 64 2 Block{ghostcraft:hand_door}[half=lower") && out.contains("2 65 2 Block{ghostcraft:hand_door}[half=upper"), out);
        // Splitting yields one more piece than there are matches, so a length above 4 means at
        // least four stone faces across both renders. No grass fallback may appear.
        assertTrue(out.split("minecraft:block/stone", -1).length > 4 && !out.contains("block/grass"), out);
    }

    @Test
    void aCamoEmitsTheLightOfWhatItImitatesAndBreaksIntoItsPieces() {
        // The camo is placed on top of the glowstone at 8 65 8. The hand is switched to air so the
        // break is done bare-handed.
        String out = Play.run("/setblock 8 64 8 minecraft:glowstone", "/give ghostcraft:bedrock", "use 8 64 8 up", "show 8 65 8",
                "/give minecraft:air", "break 8 65 8");
        // The newline ties the state ending in light=15 to the light reading of 15 printed right
        // after it.
        assertTrue(out.contains("light=15]\n[show] light: block 15"), out);
        // The break particles belong to the imitated Glowstone, not to the camo block.
        assertTrue(out.contains("[particles] 4 pieces of Glowstone"), out);
    }

    @Test
    void jadeDescribesTheImitatedBlock() {
        // Adds jade to the property for this test only. The plainMods method resets it afterwards.
        System.setProperty("standin.mods", "jade,iris");
        String out = Play.run("/setblock 2 64 2 minecraft:oak_planks", "/give ghostcraft:furnace", "use 2 64 2 up", "jade 2 65 2");
        // The Jade line names what the camo furnace copies, which is the planks it was placed on.
        assertTrue(out.contains("[jade] Oak Planks"), out);
    }

    @Test
    void camoBlocksWorkLikeTheirVanillaBlocks() {
        // An empty hand is used on the lower half of each door. The hand door opens, while the
        // iron door stays shut.
        String out = Play.run("/give ghostcraft:hand_door", "use 2 63 2 up", "/give minecraft:air", "use 2 64 2 north", "show 2 64 2",
                "/give ghostcraft:iron_door", "use 5 63 5 up", "/give minecraft:air", "use 5 64 5 north", "show 5 64 5");
        assertTrue(out.contains("Block{ghostcraft:hand_door}[half=lower,facing=south,open=true"), out);
        assertTrue(out.contains("Block{ghostcraft:iron_door}[half=lower,facing=south,open=false"), out);
        // Powering the iron door opens it. Furnace, dispenser and comparator camos are then
        // placed, and nothing printed may say "invalid".
        out = Play.run("power 5 64 5", "show 5 64 5", "/give ghostcraft:furnace", "use 8 63 8 up", "/give ghostcraft:dispenser",
                "use 9 63 9 up", "/give ghostcraft:comparator", "use 10 63 10 up");
        assertTrue(out.contains("open=true") && !out.contains("invalid"), out);
        // Reads the level directly to check that the camo furnace at 8 64 8 got a block entity.
        assertTrue(Play.game().level().getBlockEntity(new net.minecraft.core.BlockPos(8, 64, 8)) != null, out);
        // The pig stands at the centre of 12 64 12 before the plate is placed there, and 3 ticks
        // later the plate must be pressed.
        Play.summon("minecraft:pig", 12.5, 64, 12.5);
        out = Play.run("/give ghostcraft:pressure_plate", "use 12 63 12 up", "tick 3", "show 12 64 12");
        assertTrue(out.contains("powered=true"), out);
    }

    @Test
    void thePaintBrushPicksUpPinsAndLifts() {
        // The brush picks up dirt from the north face of 5 64 5, and "hand" prints what it
        // carries. A bedrock camo set on stone at 2 71 3 then renders as stone.
        String out = Play.run("/setblock 2 64 2 minecraft:stone", "/setblock 5 64 5 minecraft:dirt", "/give ghostcraft:brush",
                "use 5 64 5 north", "hand", "/setblock 2 70 3 minecraft:stone", "/setblock 2 71 3 ghostcraft:bedrock", "render 2 71 3");
        assertTrue(out.contains("Picked up the look of Dirt.") && out.contains("Carrying: Dirt") && out.contains("Face: North"), out);
        assertTrue(out.contains("up minecraft:block/stone"), out);
        // Using the loaded brush on the camo paints it with the carried dirt.
        out = Play.run("use 2 71 3 up", "render 2 71 3");
        assertTrue(out.contains("Painted with Dirt.") && out.contains("up minecraft:block/dirt"), out);
        // Attacking the camo with the brush removes the paint, so the camo goes back to copying
        // the stone below.
        out = Play.run("attack 2 71 3 up", "render 2 71 3");
        assertTrue(out.contains("Paint removed.") && out.contains("up minecraft:block/stone"), out);
        // Three refusals follow: air at 8 64 8, a torch with no solid shape, and a fresh empty
        // brush used on the camo. The final "hand" line describes the empty brush.
        out = Play.run("use 8 64 8 up", "/setblock 8 64 8 minecraft:torch", "use 8 64 8 up", "/give ghostcraft:brush", "use 2 71 3 up", "hand");
        assertTrue(out.contains("nothing there to pick up") && out.contains("no solid shape to copy") && out.contains("The brush is empty."), out);
        assertTrue(out.contains("Empty. Use it on a block"), out);
    }
}
