// Stand-in for Minecraft's FloatTag (not the real code): only what the mod and the stand-in game use.
package net.minecraft.nbt;

public record FloatTag(float value) implements NumericTag {
	@Override
	public Number box() {
		return value;
	}
}
