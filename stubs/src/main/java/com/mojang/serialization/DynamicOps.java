// Stand-in for DataFixerUpper's DynamicOps (not the real code): only what the mod and the stand-in game use.
package com.mojang.serialization;

import java.util.Map;
import java.util.stream.Stream;

/** How values of one serialized form (JSON, NBT) are made and read; maps are keyed by strings. */
public interface DynamicOps<T> {
	/** A number of whatever boxed type it comes in. */
	T createNumeric(Number value);

	T createBoolean(boolean value);

	T createString(String value);

	T createList(Stream<T> elements);

	/** The map's entries, in its iteration order. */
	T createMap(Map<String, T> entries);

	DataResult<Number> getNumberValue(T input);

	DataResult<Boolean> getBooleanValue(T input);

	DataResult<String> getStringValue(T input);

	DataResult<Stream<T>> getStream(T input);

	DataResult<Map<String, T>> getMap(T input);
}
