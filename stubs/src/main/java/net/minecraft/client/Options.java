// Stand-in for Minecraft's Options (not the real code): none that change drawing.
package net.minecraft.client;

public class Options {
}
