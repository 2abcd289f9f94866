// Stand-in for Minecraft's DoubleTag (not the real code): only what the mod and the stand-in game use.
package net.minecraft.nbt;

public record DoubleTag(double value) implements NumericTag {
	@Override
	public Number box() {
		return value;
	}
}
