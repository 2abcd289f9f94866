// Stand-in game's output (not Minecraft code): what the player would see or hear, one line each,
// printed to standard output and kept for whoever reads it back (the tests).
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

public final class GameLog {
    private static final List<String> LINES = new ArrayList<>();
    private static boolean quiet;

    private GameLog() {
    }

    public static synchronized void print(String line) {
        LINES.add(line);
        if (!quiet) System.out.println(line);
    }

    /** Everything printed since the last call. */
    public static synchronized List<String> drain() {
        List<String> lines = new ArrayList<>(LINES);
        LINES.clear();
        return lines;
    }

    public static void setQuiet(boolean on) {
        quiet = on;
    }
}
