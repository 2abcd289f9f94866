// Stand-in for Minecraft's LongTag (not the real code): only what the mod and the stand-in game use.
package net.minecraft.nbt;

public record LongTag(long value) implements NumericTag {
	@Override
	public Number box() {
		return value;
	}
}
