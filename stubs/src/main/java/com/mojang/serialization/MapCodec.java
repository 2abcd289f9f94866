// Stand-in for DataFixerUpper's MapCodec (not the real code): only what the mod and the stand-in game use.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/** Reads and writes some named fields of a map, like one field of a record. */
public abstract class MapCodec<A> {

	/** Writes the fields of input into out. */
	public abstract <T> DataResult<Void> encode(A input, DynamicOps<T> ops, Map<String, T> out);

	public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input);

	/** This field, read from a record of type O through getter, for {@link RecordCodecBuilder}. */
	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return RecordCodecBuilder.of(getter, this);
	}

	/** A codec writing these fields as a whole map. */
	public Codec<A> codec() {
		MapCodec<A> self = this;
		return new Codec<>() {
			@Override
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
				Map<String, T> out = new LinkedHashMap<>();
				return self.encode(input, ops, out).map(done -> ops.createMap(out));
			}

			@Override
			public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
				return ops.getMap(input).flatMap(map -> self.decode(ops, map));
			}
		};
	}
}
