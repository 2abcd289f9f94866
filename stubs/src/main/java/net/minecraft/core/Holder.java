// Stand-in for Minecraft's Holder (not the real code): a registered value with its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T value();

    ResourceKey<T> key();

    default boolean is(ResourceKey<T> other) {
        return key() == other;
    }

    static <T> Holder<T> direct(T value) {
        return new Reference<>(null, value);
    }

    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
    }
}
