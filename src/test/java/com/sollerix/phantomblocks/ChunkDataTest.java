/*
 * Checks the Owner Seal (the ghostcraft:anchor item) and the per-chunk entries that "show" prints:
 * wards, camo_pins, camo_faces, camo_worn and traps_laid. Every test runs console lines through
 * Play and searches the output. The save test points the "standin.world" property at a JUnit
 * temporary folder, so "save" and "load" go through a real directory, and it clears the property
 * in a finally block.
 */
package com.sollerix.phantomblocks;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;

/** Jobs 10 and 15: the Owner Seal, and the chunk data that survives a save and reaches the client. */
class ChunkDataTest {
    /**
     * JUnit creates this folder for each test and deletes it afterwards, and only the save test
     * uses it.
     */
    @TempDir
    Path folder;

    @BeforeEach
    void freshWorld() {
        Play.fresh();
    }

    @Test
    void theSealBindsABlockToItsOwnerAndOnlyTheOwnerLiftsIt() {
        // Seals the stone, tries to seal it again, then tries the air at 5 64 5 and the torch at 6
        // 64 6.
        String out = Play.run("/setblock 2 64 2 minecraft:stone", "/give ghostcraft:anchor", "use 2 64 2 up", "use 2 64 2 up", "use 5 64 5 up",
                "/setblock 6 64 6 minecraft:torch", "use 6 64 6 up", "show 2 64 2", "hand");
        assertTrue(out.contains("Block sealed to you.") && out.contains("already sealed") && out.contains("ghostcraft:wards: Player"), out);
        // A split length of 3 means exactly two refusals, for the air and the torch. Damage 1
        // shows that only the first seal wore the item.
        assertTrue(out.split("Only solid blocks can be sealed.", -1).length == 3 && out.contains("damage 1 of 64"), out);
        // Bob attacks the sealed stone with his own anchor and is refused. Player then lifts the
        // seal, seals the stone again and lifts it again.
        out = Play.run("player Bob", "/give ghostcraft:anchor", "attack 2 64 2 up", "player Player", "attack 2 64 2 up", "hand",
                "use 2 64 2 up", "attack 2 64 2 up", "hand");
        assertTrue(out.contains("belongs to someone else") && out.contains("Seal lifted."), out);
        assertTrue(out.contains("damage 1 of 64") && out.contains("damage 3 of 64"), out);
    }

    @Test
    void aSealedBlockSurvivesBlastsAndPistonsAndIsDrawnDarker() {
        // Stone is sealed at 2 64 2 with plain stone beside it, and TNT at 1 64 2 is powered. The
        // player is moved away, and 81 ticks outlast the TNT fuse.
        String out = Play.run("/setblock 2 64 2 minecraft:stone", "/setblock 3 64 2 minecraft:stone", "/give ghostcraft:anchor", "use 2 64 2 up",
                "render 2 64 2", "/setblock 1 64 2 minecraft:tnt", "/tp -20 64 -20", "power 1 64 2", "tick 81", "show 2 64 2", "show 3 64 2");
        assertTrue(out.contains("colour FFD0D0D0"), out);
        // The sealed stone survives the blast and its unsealed neighbour becomes air.
        assertTrue(out.contains("2 64 2 Block{minecraft:stone}") && out.contains("3 64 2 Block{minecraft:air}"), out);
        // A piston south of the sealed stone fails to push it. The same setup at 8 64 8 without a
        // seal pushes its stone to 8 64 7.
        out = Play.run("/setblock 2 64 3 minecraft:piston[facing=north]", "power 2 64 3", "/setblock 8 64 8 minecraft:stone",
                "/setblock 8 64 9 minecraft:piston[facing=north]", "power 8 64 9", "tick 3", "show 2 64 2", "show 8 64 7");
        assertTrue(out.contains("could not push Stone") && out.contains("2 64 2 Block{minecraft:stone}"), out);
        assertTrue(out.contains("8 64 7 Block{minecraft:stone}"), out);
    }

    @Test
    void sealsPinsFacesAndWornLooksSurviveASaveAndReachTheClient() {
        // Saves go to the temporary folder. The finally block clears the property even when an
        // assertion fails.
        System.setProperty("standin.world", folder.toString());
        try {
            // Seals 2 64 2. A camo placed on its east face lands at 3 64 2 with face west
            // recorded. The brush paints that camo with dirt, and a step mine goes at 9 64 9.
            String out = Play.run("/setblock 2 64 2 minecraft:stone", "/give ghostcraft:anchor", "use 2 64 2 up", "/setblock 5 64 5 minecraft:dirt",
                    "/give ghostcraft:bedrock", "use 2 64 2 east", "/give ghostcraft:brush", "use 5 64 5 up", "use 3 64 2 up",
                    "/give ghostcraft:mine_step", "use 9 63 9 up", "tick 2");
            // Painting reaches the client, which redraws only the one block.
            assertTrue(out.contains("[client] re-drawing blocks 3 64 2 to 3 64 2"), out);
            // Save and load round-trip the world. Each show line prints the chunk entries and,
            // where given, what the client holds.
            out = Play.run("save", "load", "show 2 64 2", "show 3 64 2", "render 3 64 2", "show 9 64 9");
            assertTrue(out.contains("ghostcraft:traps_laid: Player"), out);
            assertTrue(out.contains("ghostcraft:wards: Player") && out.contains("client has Player"), out);
            assertTrue(out.contains("ghostcraft:camo_pins: Painted[state=Block{minecraft:dirt}"), out);
            assertTrue(out.contains("ghostcraft:camo_faces: west; client has west"), out);
            assertTrue(out.contains("ghostcraft:camo_worn: Painted[state=Block{minecraft:stone}"), out);
            assertTrue(out.contains("up minecraft:block/dirt"), out);
        } finally {
            System.clearProperty("standin.world");
        }
    }
}
