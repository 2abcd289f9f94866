// Stand-in for Minecraft's Registry (not the real code): ids to values and back, in order.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jspecify.annotations.Nullable;

/**
 * Never frozen, so registering works at any time, whereas Minecraft's built-in registries reject
 * new entries once frozen.
 */
public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new java.util.IdentityHashMap<>();
    private final List<T> ordered = new ArrayList<>();
    private final @Nullable Identifier defaultId;

    public Registry(ResourceKey<? extends Registry<T>> key, @Nullable Identifier defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        registry.add(key, value);
        return value;
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        return register(registry, ResourceKey.create(registry.key, id), value);
    }

    private void add(ResourceKey<T> key, T value) {
        if (byId.containsKey(key.location())) throw new IllegalStateException("Duplicate id " + key.location() + " in " + this.key.location());
        Holder.Reference<T> holder = new Holder.Reference<>(key, value);
        byId.put(key.location(), holder);
        byValue.put(value, holder);
        ordered.add(value);
    }

    /**
     * An unknown value gives null even when a default id is set, whereas Minecraft's defaulted
     * registries give the default id.
     */
    public @Nullable Identifier getKey(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? null : holder.key().location();
    }

    public @Nullable T getValue(@Nullable Identifier id) {
        Holder.Reference<T> holder = id == null ? null : byId.get(id);
        if (holder == null && defaultId != null && byId.containsKey(defaultId)) return byId.get(defaultId).value();
        return holder == null ? null : holder.value();
    }

    public boolean containsKey(Identifier id) {
        return byId.containsKey(id);
    }

    public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        Holder.Reference<T> holder = byId.get(key.location());
        if (holder == null) throw new IllegalStateException("Missing key in " + this.key.location() + ": " + key.location());
        return holder;
    }

    public java.util.Set<Identifier> keySet() {
        return byId.keySet();
    }

    @Override
    public Iterator<T> iterator() {
        return ordered.iterator();
    }
}
