// Stand-in for DataFixerUpper's RecordCodecBuilder (not the real code): only what the mod and the stand-in game use.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * One field of a record of type O (its map codec and its getter), or, once applied, the whole
 * record. Used as {@code RecordCodecBuilder.create(i -> i.group(a, b).apply(i, Ctor::new))}.
 */
public final class RecordCodecBuilder<O, F> {
	private final Function<O, F> getter;
	private final MapCodec<F> codec;

	private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
		this.getter = getter;
		this.codec = codec;
	}

	public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
		return new RecordCodecBuilder<>(getter, codec);
	}

	public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
		RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
		return record.codec.codec();
	}

	private <T> DataResult<Void> encodeFrom(O record, DynamicOps<T> ops, Map<String, T> out) {
		return codec.encode(getter.apply(record), ops, out);
	}

	/** Builds the record's map codec from its fields and its constructor (taking the fields in order). */
	private static <O> RecordCodecBuilder<O, O> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> ctor) {
		return new RecordCodecBuilder<>(Function.identity(), new MapCodec<>() {
			@Override
			public <T> DataResult<Void> encode(O input, DynamicOps<T> ops, Map<String, T> out) {
				DataResult<Void> done = DataResult.success(null);
				for (RecordCodecBuilder<O, ?> field : fields) done = done.flatMap(ignored -> field.encodeFrom(input, ops, out));
				return done;
			}

			@Override
			public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) {
				DataResult<List<Object>> values = DataResult.success(new ArrayList<>());
				for (RecordCodecBuilder<O, ?> field : fields) values = values.flatMap(list -> field.codec.decode(ops, input).map(value -> {
					list.add(value);
					return list;
				}));
				return values.map(list -> ctor.apply(list.toArray()));
			}
		});
	}

	/** The builder handed to {@link #create}'s function. */
	public static final class Instance<O> {
		private Instance() {}

		public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
			return new P2<>(List.of(f1, f2));
		}

		public <F1, F2, F3> P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
				RecordCodecBuilder<O, F3> f3) {
			return new P3<>(List.of(f1, f2, f3));
		}
	}

	// The grouped fields, waiting for the record's constructor.

	@SuppressWarnings("unchecked")
	public record P2<O, F1, F2>(List<RecordCodecBuilder<O, ?>> fields) {
		public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<F1, F2, O> ctor) {
			return build(fields, v -> ctor.apply((F1) v[0], (F2) v[1]));
		}
	}

	@SuppressWarnings("unchecked")
	public record P3<O, F1, F2, F3>(List<RecordCodecBuilder<O, ?>> fields) {
		public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<F1, F2, F3, O> ctor) {
			return build(fields, v -> ctor.apply((F1) v[0], (F2) v[1], (F3) v[2]));
		}
	}

	@FunctionalInterface
	public interface Function3<A, B, C, R> {
		R apply(A a, B b, C c);
	}
}
