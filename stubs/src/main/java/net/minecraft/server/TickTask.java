// Stand-in for Minecraft's TickTask (not the real code): work for the server to run at a tick.
package net.minecraft.server;

public record TickTask(int tick, Runnable runnable) implements Runnable {
    public int getTick() {
        return tick;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
