// Stand-in for Minecraft's StreamCodec (not the real code): only what the mod and the stand-in game use.
package net.minecraft.network.codec;

import java.util.function.BiConsumer;
import java.util.function.Function;

/** Writes values of type V into buffers of type B and reads them back. */
public interface StreamCodec<B, V> {
	V decode(B buffer);

	void encode(B buffer, V value);

	static <B, V> StreamCodec<B, V> of(BiConsumer<B, V> encoder, Function<B, V> decoder) {
		return new StreamCodec<>() {
			@Override
			public V decode(B buffer) {
				return decoder.apply(buffer);
			}

			@Override
			public void encode(B buffer, V value) {
				encoder.accept(buffer, value);
			}
		};
	}

	/** This codec, converting values on the way in and out. */
	default <O> StreamCodec<B, O> map(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
		return of((buffer, value) -> encode(buffer, from.apply(value)), buffer -> to.apply(decode(buffer)));
	}

	/** This codec, used on a narrower kind of buffer. */
	@SuppressWarnings("unchecked")
	default <O extends B> StreamCodec<O, V> cast() {
		return (StreamCodec<O, V>) this;
	}
}
