// Stand-in for Minecraft's RegistryAccess (not the real code): the registries of a world.
package net.minecraft.core;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
    <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<T>> key);

    /** The built-in registries plus the ones a world loads from data, such as damage types. */
    static RegistryAccess of(Map<ResourceKey<?>, Registry<?>> loaded) {
        return new RegistryAccess() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<T>> key) {
                Registry<?> found = loaded.get(key);
                if (found == null) found = BuiltInRegistries.byKey(key);
                if (found == null) throw new IllegalStateException("Missing registry: " + key);
                return (Registry<T>) found;
            }
        };
    }
}
