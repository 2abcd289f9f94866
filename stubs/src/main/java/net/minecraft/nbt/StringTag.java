// Stand-in for Minecraft's StringTag (not the real code): only what the mod and the stand-in game use.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
	@Override
	public String toString() {
		return '"' + value + '"';
	}
}
