package com.sollerix.phantomblocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Game;
import net.minecraft.server.GameLog;

/** Drives the stand-in game the way the console does: one action a line, answering what it printed. */
final class Play {
    private static Game game;

    private Play() {
    }

    /** The game shared by every test, started once through the stand-in loader. */
    static Game game() {
        if (game == null) {
            GameLog.setQuiet(true);
            game = Game.start();
        }
        return game;
    }

    /** A fresh world and player in the same game. */
    static Game fresh() {
        game();
        game = Game.start();
        return game;
    }

    /** Summons an entity and answers its number. */
    static int summon(String id, double x, double y, double z) {
        String printed = run("/summon " + id + " " + x + " " + y + " " + z);
        return Integer.parseInt(printed.substring(printed.lastIndexOf(' ') + 1).trim());
    }

    static String run(String... lines) {
        List<String> printed = new ArrayList<>();
        for (String line : lines) printed.addAll(game().run(line));
        return String.join("\n", printed);
    }
}
