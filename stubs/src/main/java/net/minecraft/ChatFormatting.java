// Stand-in for Minecraft's ChatFormatting (not the real code): only what the mod and the stand-in game use.
package net.minecraft;

/** The text colours the mod asks for; the console shows none. */
public enum ChatFormatting {
	AQUA,
	DARK_GRAY,
	GRAY,
	GREEN,
	RED
}
