// Stand-in for Minecraft's CompoundTag (not the real code): only what the mod and the stand-in game use.
package net.minecraft.nbt;

import java.util.LinkedHashMap;

/** Named tags, kept in the order they were put. */
public final class CompoundTag extends LinkedHashMap<String, Tag> implements Tag {
	@Override
	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		forEach((key, tag) -> copy.put(key, tag.copy()));
		return copy;
	}

	public void putInt(String key, int value) {
		put(key, new IntTag(value));
	}

	public void putLong(String key, long value) {
		put(key, new LongTag(value));
	}

	public void putFloat(String key, float value) {
		put(key, new FloatTag(value));
	}

	public void putDouble(String key, double value) {
		put(key, new DoubleTag(value));
	}

	public void putString(String key, String value) {
		put(key, new StringTag(value));
	}

	/** The number under the key, or the fallback when there is none. */
	private Number number(String key, Number fallback) {
		return get(key) instanceof NumericTag tag ? tag.box() : fallback;
	}

	public int getIntOr(String key, int fallback) {
		return number(key, fallback).intValue();
	}

	public long getLongOr(String key, long fallback) {
		return number(key, fallback).longValue();
	}

	public float getFloatOr(String key, float fallback) {
		return number(key, fallback).floatValue();
	}

	public double getDoubleOr(String key, double fallback) {
		return number(key, fallback).doubleValue();
	}

	public String getStringOr(String key, String fallback) {
		return get(key) instanceof StringTag tag ? tag.value() : fallback;
	}

	/** The compound under the key (itself, not a copy), or a new empty one. */
	public CompoundTag getCompoundOrEmpty(String key) {
		return get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
	}

	/** The list under the key (itself, not a copy), or a new empty one. */
	public ListTag getListOrEmpty(String key) {
		return get(key) instanceof ListTag tag ? tag : new ListTag();
	}
}
