// Stand-in for DataFixerUpper's Codec (not the real code): only what the mod and the stand-in game use.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/** Turns values of type A into a serialized form and back, through any {@link DynamicOps}. */
public interface Codec<A> {
	Codec<Boolean> BOOL = primitive(DynamicOps::createBoolean, DynamicOps::getBooleanValue);
	Codec<Integer> INT = number(Number::intValue);
	Codec<Long> LONG = number(Number::longValue);
	Codec<Float> FLOAT = number(Number::floatValue);
	Codec<String> STRING = primitive(DynamicOps::createString, DynamicOps::getStringValue);

	<T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

	<T> DataResult<A> parse(DynamicOps<T> ops, T input);

	default Codec<List<A>> listOf() {
		Codec<A> element = this;
		return new Codec<>() {
			@Override
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> input) {
				return each(input, value -> element.encodeStart(ops, value)).map(list -> ops.createList(list.stream()));
			}

			@Override
			public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
				return ops.getStream(input).flatMap(stream -> each(stream.toList(), value -> element.parse(ops, value)));
			}
		};
	}

	default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		Codec<A> codec = this;
		return new Codec<>() {
			@Override
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) {
				return codec.encodeStart(ops, from.apply(input));
			}

			@Override
			public <T> DataResult<S> parse(DynamicOps<T> ops, T input) {
				return codec.parse(ops, input).map(to);
			}
		};
	}

	/** A required field of a record. */
	default MapCodec<A> fieldOf(String name) {
		return field(name, null);
	}

	/** A field that may be missing: absent reads as the default, the default is written as no field. */
	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		return field(name, defaultValue);
	}

	private MapCodec<A> field(String name, A fallback) {
		Codec<A> codec = this;
		return new MapCodec<>() {
			@Override
			public <T> DataResult<Void> encode(A input, DynamicOps<T> ops, Map<String, T> out) {
				if (input.equals(fallback)) return DataResult.success(null);
				return codec.encodeStart(ops, input).map(value -> {
					out.put(name, value);
					return null;
				});
			}

			@Override
			public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
				T value = input.get(name);
				if (value != null) return codec.parse(ops, value);
				return fallback != null ? DataResult.success(fallback) : DataResult.error(() -> "No key " + name + " in " + input.keySet());
			}
		};
	}

	/** A map whose keys serialize to strings through keyCodec. */
	static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
		return new Codec<>() {
			@Override
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Map<K, V> input) {
				return each(input.entrySet(), entry -> keyCodec.encodeStart(ops, entry.getKey()).flatMap(ops::getStringValue)
						.flatMap(key -> valueCodec.encodeStart(ops, entry.getValue()).map(value -> Map.entry(key, value))))
						.map(entries -> ops.createMap(toMap(entries)));
			}

			@Override
			public <T> DataResult<Map<K, V>> parse(DynamicOps<T> ops, T input) {
				return ops.getMap(input).flatMap(map -> each(map.entrySet(), entry -> keyCodec.parse(ops, ops.createString(entry.getKey()))
						.flatMap(key -> valueCodec.parse(ops, entry.getValue()).map(value -> Map.entry(key, value)))))
						.map(Codec::toMap);
			}
		};
	}

	private static <K, V> Map<K, V> toMap(List<Map.Entry<K, V>> entries) {
		Map<K, V> map = new LinkedHashMap<>();
		for (Map.Entry<K, V> entry : entries) map.put(entry.getKey(), entry.getValue());
		return map;
	}

	/** Each item through the function, in order; the first error stops it. */
	private static <X, Y> DataResult<List<Y>> each(Iterable<X> items, Function<X, DataResult<Y>> function) {
		DataResult<List<Y>> out = DataResult.success(new ArrayList<>());
		for (X item : items) out = out.flatMap(list -> function.apply(item).map(value -> {
			list.add(value);
			return list;
		}));
		return out;
	}

	/**
	 * Every number is written with createNumeric here, unlike DataFixerUpper's INT, LONG and
	 * FLOAT, which write through createInt, createLong and createFloat.
	 */
	private static <N extends Number> Codec<N> number(Function<Number, N> convert) {
		return primitive(DynamicOps::createNumeric, (ops, input) -> ops.getNumberValue(input).map(convert));
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static <A> Codec<A> primitive(BiFunction<DynamicOps<Object>, A, Object> write,
			BiFunction<DynamicOps<Object>, Object, DataResult<A>> read) {
		return new Codec<>() {
			@Override
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
				return DataResult.success((T) write.apply((DynamicOps) ops, input));
			}

			@Override
			public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
				return read.apply((DynamicOps) ops, input);
			}
		};
	}
}
