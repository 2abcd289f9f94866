// Stand-in for Minecraft's ByteTag (not the real code): only what the mod and the stand-in game use.
package net.minecraft.nbt;

public record ByteTag(byte value) implements NumericTag {
	@Override
	public Number box() {
		return value;
	}
}
