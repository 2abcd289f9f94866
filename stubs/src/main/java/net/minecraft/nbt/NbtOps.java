// Stand-in for Minecraft's NbtOps (not the real code): only what the mod and the stand-in game use.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Map;
import java.util.stream.Stream;

/** {@link DynamicOps} over tags: booleans are bytes, maps are compounds. */
public final class NbtOps implements DynamicOps<Tag> {
	public static final NbtOps INSTANCE = new NbtOps();

	private NbtOps() {}

	@Override
	public Tag createNumeric(Number value) {
		// Chooses the tag by the boxed type, so a Short or any other Number becomes a DoubleTag;
		// Minecraft's NbtOps makes a DoubleTag from doubleValue for every number.
		return switch (value) {
			case Integer i -> new IntTag(i);
			case Long l -> new LongTag(l);
			case Float f -> new FloatTag(f);
			case Byte b -> new ByteTag(b);
			default -> new DoubleTag(value.doubleValue());
		};
	}

	@Override
	public Tag createBoolean(boolean value) {
		return new ByteTag((byte) (value ? 1 : 0));
	}

	@Override
	public Tag createString(String value) {
		return new StringTag(value);
	}

	@Override
	public Tag createList(Stream<Tag> elements) {
		ListTag list = new ListTag();
		elements.forEach(list::add);
		return list;
	}

	@Override
	public Tag createMap(Map<String, Tag> entries) {
		CompoundTag compound = new CompoundTag();
		compound.putAll(entries);
		return compound;
	}

	@Override
	public DataResult<Number> getNumberValue(Tag input) {
		if (input instanceof NumericTag numeric) return DataResult.success(numeric.box());
		return DataResult.error(() -> "Not a number: " + input);
	}

	@Override
	public DataResult<Boolean> getBooleanValue(Tag input) {
		return getNumberValue(input).map(number -> number.byteValue() != 0);
	}

	@Override
	public DataResult<String> getStringValue(Tag input) {
		if (input instanceof StringTag string) return DataResult.success(string.value());
		return DataResult.error(() -> "Not a string: " + input);
	}

	@Override
	public DataResult<Stream<Tag>> getStream(Tag input) {
		// Only a ListTag streams here; Minecraft's NbtOps also streams byte, int and long array
		// tags.
		if (input instanceof ListTag list) return DataResult.success(list.stream());
		return DataResult.error(() -> "Not a list: " + input);
	}

	@Override
	public DataResult<Map<String, Tag>> getMap(Tag input) {
		if (input instanceof CompoundTag compound) return DataResult.success(compound);
		return DataResult.error(() -> "Not a map: " + input);
	}
}
