// Stand-in for Minecraft's HolderLookup (not the real code): finds registered values by key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup {
    interface RegistryLookup<T> {
        Holder.Reference<T> getOrThrow(ResourceKey<T> key);
    }
}
