// Stand-in for DataFixerUpper's DataResult (not the real code): only what the mod and the stand-in game use.
package com.mojang.serialization;

import java.util.function.Function;
import java.util.function.Supplier;

/** Either a value or an error message. */
public final class DataResult<R> {
	private final R value;
	private final Supplier<String> error;

	private DataResult(R value, Supplier<String> error) {
		this.value = value;
		this.error = error;
	}

	public static <R> DataResult<R> success(R value) {
		return new DataResult<>(value, null);
	}

	public static <R> DataResult<R> error(Supplier<String> message) {
		return new DataResult<>(null, message);
	}

	public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
		return error == null ? success(function.apply(value)) : error(error);
	}

	public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
		return error == null ? function.apply(value) : error(error);
	}

	/** The value, or an IllegalStateException carrying the error message. */
	public R getOrThrow() {
		if (error != null) throw new IllegalStateException(error.get());
		return value;
	}
}
