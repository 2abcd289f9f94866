/*
 * Scripts the game through Play and checks its text output for the Veil Lens fading blocks,
 * fluids, block entities and mobs, how faded things are drawn under different mod settings, and
 * the Light Lens dimming glowstone. Each test starts from Play.fresh(). Later Play.run calls in a
 * test act on the world the earlier ones left, so veil levels and lens wear carry over between
 * them. plainMods resets the mod system properties that tests set, so they don't leak into the
 * next test.
 */
package com.sollerix.phantomblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sollerix.phantomblocks.ghost.Veil;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 5, 6 and 7: the Veil Lens, the veil drawn, and the Light Lens. */
class VeilTest {
    @BeforeEach
    void freshWorld() {
        Play.fresh();
    }

    @AfterEach
    void plainMods() {
        System.setProperty("standin.mods", "iris");
        System.clearProperty("standin.iris.shaders");
        System.clearProperty("standin.iris.separateAo");
    }

    @Test
    void theVeilLensFadesToItsLimitAndLeftClickRestores() {
        String out = Play.run("/setblock 2 64 2 minecraft:stone", "/give ghostcraft:veil_lens", "use 2 64 2 up", "use 2 64 2 up",
                "use 2 64 2 up", "use 2 64 2 up", "show 2 64 2");
        // Three uses step visibility 100 → 75 → 50 → 25%; the fourth is refused, leaving veil=3 as
        // the plain lens's limit.
        assertTrue(out.contains("Visibility: 75%") && out.contains("Visibility: 50%") && out.contains("Visibility: 25%"), out);
        assertTrue(out.contains("can't fade it any further (25% visible)") && out.contains("veil=3"), out);
        out = Play.run("attack 2 64 2 up", "show 2 64 2", "hand");
        // One left click restores 100% and veil=0; after these five actions the lens shows 4 of
        // 128 worn.
        assertTrue(out.contains("Visibility: 100%") && out.contains("veil=0") && out.contains("damage 4 of 128"), out);
        out = Play.run("/give ghostcraft:veil_lens_op", "use 2 64 2 up", "use 2 64 2 up", "use 2 64 2 up", "use 2 64 2 up",
                "use 2 64 2 up", "use 2 64 2 up", "show 2 64 2");
        // The op lens reaches 0% with veil=5 after five uses, and the sixth use is refused there.
        assertTrue(out.contains("Visibility: 0%") && out.contains("(0% visible)") && out.contains("veil=5"), out);
    }

    @Test
    void sneakingFadesTheFluidInViewAndCamoWearsTwo() {
        String out = Play.run("/setblock 2 64 2 minecraft:water", "/setblock 2 64 3 minecraft:stone", "/give ghostcraft:veil_lens",
                "sneak on", "lookat 2 64 2", "use 2 64 3 up", "show 2 64 2", "show 2 64 3");
        // While sneaking, the use acts on the water being looked at, not the stone that was
        // clicked, so only the water gets veil=1.
        assertTrue(out.contains("Block{minecraft:water}[level=0,veil=1]") && out.contains("Block{minecraft:stone}[ghost=false,veil=0]"), out);
        out = Play.run("sneak off", "/give ghostcraft:bedrock", "use 4 63 4 up", "/give ghostcraft:veil_lens", "use 4 64 4 up", "hand",
                "/give ghostcraft:iron_door", "use 6 63 6 up", "/give ghostcraft:veil_lens", "use 6 64 6 north");
        // One fade of the block placed from ghostcraft:bedrock leaves a newly given lens at 2 of
        // 128, while an iron door is refused.
        assertTrue(out.contains("damage 2 of 128") && out.contains("Camo doors can't be veiled."), out);
    }

    @Test
    void theVeilLensFadesMobsButNotPlayers() {
        int pig = Play.summon("minecraft:pig", 6.5, 64, 6.5);
        String out = Play.run("/give ghostcraft:veil_lens_op", "interact " + pig, "hand", "entity " + pig);
        // One op-lens use sets the pig's ghostcraft:veil to 1, drawn as colour BFFFFFFF: 0.75 ×
        // 255 = 191.25, and 191 is 0xBF.
        assertTrue(out.contains("ghostcraft:veil: 1") && out.contains("colour BFFFFFFF") && out.contains("Visibility: 75%"), out);
        out = Play.run("hit " + pig, "entity " + pig, "player Bob", "player Player", "interact " + (pig + 1));
        assertTrue(out.contains("ghostcraft:veil: 0") && out.contains("Players can't be veiled."), out);
    }

    @Test
    void aVeiledBlockIsDrawnFadedOnTheTranslucentLayerByIndigoAndSodium() {
        String out = Play.run("/setblock 2 64 2 minecraft:stone", "/give ghostcraft:veil_lens_op", "use 2 64 2 up", "render 2 64 2");
        assertTrue(out.contains("up minecraft:block/stone colour BFFFFFFF layer translucent"), out);
        System.setProperty("standin.mods", "sodium,iris");
        out = Play.run("render 2 64 2", "use 2 64 2 up", "use 2 64 2 up", "use 2 64 2 up", "use 2 64 2 up", "render 2 64 2");
        assertTrue(out.contains("Sodium") && out.contains("colour BFFFFFFF layer translucent"), out);
        // Sodium draws veil=1 the same way; four more uses reach veil=5, whose face is left out
        // rather than drawn with alpha 00.
        assertTrue(out.contains("up not drawn") && !out.contains("colour 00FFFFFF"), out);
    }

    @Test
    void fluidsMovingBlocksBlockEntitiesAndMobsFadeToo() {
        String out = Play.run("/setblock 2 64 2 minecraft:water", "/setblock 4 64 4 minecraft:chest", "/setblock 6 64 6 minecraft:stone",
                "/setblock 6 64 7 minecraft:piston[facing=north]", "/give ghostcraft:veil_lens_op", "sneak on", "lookat 2 64 2", "use 2 64 2 up",
                "sneak off", "use 4 64 4 up", "use 6 64 6 up", "use 6 64 6 up", "render 2 64 2", "render 4 64 4", "power 6 64 7", "render 6 64 5");
        assertTrue(out.contains("fluid up") && out.contains("BF"), out);
        assertTrue(out.contains("entity_translucent") && out.contains("colour BFFFFFFF"), out);
        // Powering the north-facing piston at 6 64 7 pushes the twice-faded stone to 6 64 5, where
        // it is drawn moving at alpha 0x80 = 128, half of 255.
        assertTrue(out.contains("colour 80FFFFFF through entity_translucent"), out);
        int pig = Play.summon("minecraft:pig", 9.5, 64, 9.5);
        out = Play.run("use 4 64 4 up", "use 4 64 4 up", "use 4 64 4 up", "use 4 64 4 up", "render 4 64 4");
        assertTrue(out.contains("nothing drawn"), out);
        out = Play.run("interact " + pig, "interact " + pig, "interact " + pig, "interact " + pig, "interact " + pig, "entity " + pig);
        assertTrue(out.contains("shadow radius 0.00, 0 piece"), out);
    }

    @Test
    void underAnIrisShaderPackTheFadeFollowsDrawnAtAndEatenAlphaIsSubmittedApart() {
        System.setProperty("standin.iris.shaders", "true");
        // With a shader pack on, alpha gains a factor of 0.85: for veil=1, 0.75 × 0.85 × 255 =
        // 162.56, rounded to 163, the A3 that the render line expects.
        assertEquals(Math.round(0.75f * 0.85f * 255), Veil.alpha(1));
        String out = Play.run("/setblock 2 64 2 minecraft:stone", "/give ghostcraft:veil_lens_op", "use 2 64 2 up", "render 2 64 2");
        assertTrue(out.contains("colour A3FFFFFF layer translucent"), out);
        System.setProperty("standin.iris.separateAo", "true");
        out = Play.run("render 2 64 2");
        assertTrue(out.contains("not drawn") && out.contains("submitted") && out.contains("2 64 2"), out);
    }

    @Test
    void theLightLensDimsAGlowingBlockStepByStepAndRestores() {
        String out = Play.run("/setblock 2 64 2 minecraft:glowstone", "/give ghostcraft:light_lens", "use 2 64 2 up", "show 2 64 2",
                "use 2 64 2 up", "show 2 64 2", "use 2 64 2 up", "show 2 64 2", "use 2 64 2 up", "show 2 64 2", "use 2 64 2 up");
        // Each use raises glow by one, and the block light read at the glowstone falls 15 → 13 →
        // 11 → 7 → 0; the fifth use, at glow=4, is refused.
        assertTrue(out.contains("glow=1]\n[show] light: block 13") && out.contains("glow=2]\n[show] light: block 11"), out);
        assertTrue(out.contains("glow=3]\n[show] light: block 7") && out.contains("glow=4]\n[show] light: block 0"), out);
        assertTrue(out.contains("Light: 75% remaining") && out.contains("already fully dimmed"), out);
        int pig = Play.summon("minecraft:pig", 6.5, 64, 6.5);
        out = Play.run("/setblock 4 64 4 minecraft:stone", "use 4 64 4 up", "interact " + pig, "attack 2 64 2 up", "show 2 64 2", "hand");
        assertTrue(out.contains("can't be dimmed") && out.contains("works only on blocks"), out);
        // A left click resets glow to 0 and light to 15; the Light Lens wears out of 512.
        assertTrue(out.contains("glow=0]\n[show] light: block 15") && out.contains("damage 5 of 512"), out);
    }
}
