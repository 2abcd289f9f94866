// Stand-in for Minecraft's BuiltInRegistries (not the real code): the registries filled at start.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

import org.jspecify.annotations.Nullable;

public final class BuiltInRegistries {
    private static final Map<ResourceKey<?>, Registry<?>> ALL = new LinkedHashMap<>();

    public static final Registry<Block> BLOCK = add(new Registry<>(Registries.BLOCK, Identifier.withDefaultNamespace("air")));
    public static final Registry<Item> ITEM = add(new Registry<>(Registries.ITEM, Identifier.withDefaultNamespace("air")));
    public static final Registry<Fluid> FLUID = add(new Registry<>(Registries.FLUID, Identifier.withDefaultNamespace("empty")));
    /**
     * No default id here, whereas Minecraft's entity type registry defaults to pig, so an unknown
     * id there gives the pig type.
     */
    public static final Registry<EntityType<?>> ENTITY_TYPE = add(new Registry<>(Registries.ENTITY_TYPE, null));
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = add(new Registry<>(Registries.BLOCK_ENTITY_TYPE, null));
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = add(new Registry<>(Registries.CREATIVE_MODE_TAB, null));
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = add(new Registry<>(Registries.DATA_COMPONENT_TYPE, null));

    private BuiltInRegistries() {
    }

    private static <T> Registry<T> add(Registry<T> registry) {
        ALL.put(registry.key(), registry);
        return registry;
    }

    public static @Nullable Registry<?> byKey(ResourceKey<?> key) {
        return ALL.get(key);
    }
}
