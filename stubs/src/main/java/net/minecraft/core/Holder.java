// Stand-in for Minecraft's Holder (not the real code): a registered value with its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T value();

    ResourceKey<T> key();

    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
    }
}
