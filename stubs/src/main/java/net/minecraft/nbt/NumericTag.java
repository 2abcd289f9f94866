// Stand-in for Minecraft's NumericTag (not the real code): only what the mod and the stand-in game use.
package net.minecraft.nbt;

/** A tag holding one number. */
public interface NumericTag extends Tag {
	Number box();
}
