/*
 * Exercises mob charges, mines, camo TNT, blame and incognito by running console lines through
 * Play and reading death lines and replies. Blame shows up in the death line: a key prefix such as
 * ghostcraft.mine_, charge_ or greed_ names the trap, and the placer's name follows unless that
 * placer is incognito. The last two tests call MobChargeItem.capacityOf and Blame.of directly, on
 * entities created from their types and on plain block states.
 */
package com.sollerix.phantomblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sollerix.phantomblocks.ghost.Blame;
import com.sollerix.phantomblocks.item.MobChargeItem;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 8, 13 and 14: mob charges, mines and camo TNT, blame and incognito. */
class TrapTest {
    @BeforeEach
    void freshWorld() {
        Play.fresh();
    }

    @Test
    void aBreakMineGoesOffWhenHitAndBlamesWhoeverPlacedIt() {
        // Player places a break mine at 20 64 20, and a zombie is summoned next to it.
        String out = Play.run("/give ghostcraft:mine_break", "use 20 63 20 up");
        int zombie = Play.summon("minecraft:zombie", 21.5, 64, 20.5);
        // Bob sets the mine off from far away, yet the death line must name Player, who placed it.
        out = Play.run("player Bob", "/tp -20 64 -20", "attack 20 64 20 up", "tick 2");
        assertTrue(out.contains("(ghostcraft.mine_") && out.contains("[death] Zombie") && out.contains("Player"), out);
        // The printed output names the look the mine wears, which is the grass of the ground it
        // was placed on.
        assertTrue(out.contains("looking like Grass Block"), out);
        // The zombie must be gone from the level after the blast.
        assertFalse(Play.game().level().getEntity(zombie) != null, out);
    }

    @Test
    void aPlacerCaughtByTheirOwnMineGetsTheSelfForm() {
        // Player places the mine and then stands beside it before setting it off.
        Play.run("/give ghostcraft:mine_break", "use 20 63 20 up", "/tp 21.5 64 20.5");
        String out = Play.run("attack 20 64 20 up", "tick 2");
        // Because the victim is also the placer, the death line uses the form containing "own".
        assertTrue(out.contains("[death] Player") && out.contains("own"), out);
    }

    @Test
    void aChargedPigIsNamedByItsFormInTheDeathItCauses() {
        int pig = Play.summon("minecraft:pig", 5.5, 64, 5.5);
        Play.summon("minecraft:zombie", 6.5, 64, 5.5);
        // Player charges the pig, moves away and hits it, and the zombie beside the pig dies.
        String out = Play.run("/give ghostcraft:charge", "interact " + pig, "/tp -20 64 -20", "hit " + pig, "tick 2");
        // (?s) lets the match cross earlier lines. The zombie's death line must also name the pig,
        // compared in lower case.
        assertTrue(out.toLowerCase().matches("(?s).*\\[death] zombie[^\\n]*pig.*"), out);
    }

    @Test
    void aStepMineGoesOffUnderALivingEntityButNotWhenHit() {
        // Attacking a step mine neither primes it nor removes it.
        String out = Play.run("/give ghostcraft:mine_step", "use 10 63 10 up", "attack 10 64 10 up", "tick 2", "show 10 64 10");
        assertTrue(out.contains("ghostcraft:mine_step") && !out.contains("[tnt]"), out);
        // A pig on top of the mine primes it within 2 ticks and dies.
        Play.summon("minecraft:pig", 10.5, 64, 10.5);
        out = Play.run("tick 2");
        assertTrue(out.contains("[tnt] primed") && out.contains("[death] Pig"), out);
        // A plain mine, unlike the step mine, goes off when attacked.
        out = Play.run("/give ghostcraft:mine", "use 14 63 14 up", "attack 14 64 14 up");
        assertTrue(out.contains("[tnt] primed"), out);
    }

    @Test
    void anIncognitoPlacerIsNotNamed() {
        // These lines query incognito, set it true, query it, set it false through the /ghostcraft
        // subcommand, and then pass a value that is not a bool.
        String out = Play.run("/incognito", "/incognito true", "/incognito", "/ghostcraft incognito false", "/incognito maybe");
        assertTrue(out.contains("[command] false") && out.contains("You are now incognito") && out.contains("[command] true"), out);
        assertTrue(out.contains("You are no longer incognito") && out.contains("Invalid bool") && out.contains("'maybe'"), out);
        Play.run("/incognito true", "/give ghostcraft:mine_break", "use 20 63 20 up");
        Play.summon("minecraft:zombie", 21.5, 64, 20.5);
        out = Play.run("player Bob", "/tp -20 64 -20", "attack 20 64 20 up", "tick 2");
        // While Player is incognito, the death line carries the _hidden_ key and never the name
        // Player.
        assertTrue(out.contains("_hidden_") && out.contains("[death] Zombie") && !out.contains("Player"), out);
        // This time Player is caught by their own mine as the victim. The closing query shows that
        // incognito stayed on.
        out = Play.run("player Player", "/give ghostcraft:mine_break", "use 10 63 10 up", "/tp 11.5 64 10.5", "attack 10 64 10 up",
                "tick 2", "/incognito");
        assertTrue(out.contains("[death] Player") && out.endsWith("[command] true"), out);
    }

    @Test
    void camoTntPrimesWearingItsLookAndBlamesItsPlacer() {
        // The TNT camo is placed on the east face of the iron ore, so it sits at 11 64 10 and
        // copies iron ore.
        Play.run("/setblock 10 64 10 minecraft:iron_ore", "/give ghostcraft:tnt", "use 10 64 10 east");
        int zombie = Play.summon("minecraft:zombie", 12.5, 64, 12.5);
        String out = Play.run("power 11 64 10", "tick 90");
        // The disguise is an ore, so Blame.of picks the greed form, and the death line names Iron
        // Ore.
        assertTrue(out.contains("looking like Iron Ore") && out.contains("(ghostcraft.greed_"), out);
        assertTrue(out.contains("[death] Zombie") && out.contains("Player") && out.contains("Iron Ore"), out);
        assertTrue(Play.game().level().getEntity(zombie) == null, out);
    }

    @Test
    void aChargedMobGoesOffWhenHurtAndCoolsOff() {
        int pig = Play.summon("minecraft:pig", 5.5, 64, 5.5);
        // Four charges are given. The pig's capacity is 1, so the second use is refused. The test
        // expects the id after the pig's to be Bob's player.
        String out = Play.run("/give ghostcraft:charge 4", "interact " + pig, "interact " + pig, "player Bob", "player Player",
                "interact " + (pig + 1));
        assertTrue(out.contains("Charge set (1 of 1).") && out.contains("can't carry any more") && out.contains("Players can't be charged."), out);
        // Bob stands beside the pig while Player hits it from far away, and the charge goes off.
        out = Play.run("player Bob", "/tp 8 64 5", "player Player", "/tp -20 64 -20", "hit " + pig, "tick 2");
        assertTrue(out.contains("(ghostcraft.charge_") && out.contains("[death] Pig"), out);
        int golem = Play.summon("minecraft:iron_golem", 20.5, 64, 20.5);
        // The golem has room for 2 charges. It is charged and hit, and a charge attempt right
        // after it goes off is refused until it cools off.
        out = Play.run("interact " + golem, "hit " + golem, "tick 2", "interact " + golem);
        assertTrue(out.contains("Charge set (1 of 2).") && out.contains("Wait before charging it again."), out);
    }

    @Test
    void capacityFollowsHeightAndBulk() {
        // Each entity is created from its type in the level, and only its capacity is read.
        assertEquals(1, MobChargeItem.capacityOf((Mob) EntityTypes.PIG.create(Play.game().level())));
        assertEquals(2, MobChargeItem.capacityOf((Mob) EntityTypes.IRON_GOLEM.create(Play.game().level())));
        assertEquals(3, MobChargeItem.capacityOf((Mob) EntityTypes.GIANT.create(Play.game().level())));
        assertEquals(1, MobChargeItem.capacityOf((Mob) EntityTypes.SPIDER.create(Play.game().level())));
    }

    @Test
    void theDisguiseNamesTheTrap() {
        // Both ores map to GREED, while stone, and null with no state at all, map to TNT.
        assertEquals(Blame.Trap.GREED, Blame.of(Blocks.IRON_ORE.defaultBlockState()));
        assertEquals(Blame.Trap.GREED, Blame.of(Blocks.ANCIENT_DEBRIS.defaultBlockState()));
        assertEquals(Blame.Trap.TNT, Blame.of(Blocks.STONE.defaultBlockState()));
        assertEquals(Blame.Trap.TNT, Blame.of(null));
    }
}
