// Stand-in for Minecraft's Tag (not the real code): only what the mod and the stand-in game use.
package net.minecraft.nbt;

/** A value in a compound tree: a number, a string, a list or a compound. */
public interface Tag {
	/** A deep copy; values that cannot change are their own copy. */
	default Tag copy() {
		return this;
	}
}
