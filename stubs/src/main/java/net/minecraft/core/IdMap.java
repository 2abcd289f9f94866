// Stand-in for Minecraft's IdMap (not the real code): only what the mod and the stand-in game use.
package net.minecraft.core;

public interface IdMap<T> {
	/** The value's id, or -1 if it has none. */
	int getId(T value);

	/** The value with that id, or null. */
	T byId(int id);
}
