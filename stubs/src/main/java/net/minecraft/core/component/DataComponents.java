// Stand-in for Minecraft's DataComponents (not the real code): the item data kinds used here.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.CustomData;

public final class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data", null);
    public static final DataComponentType<Component> ITEM_NAME = register("item_name", null);
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name", null);
    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", Codec.INT);
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", Codec.INT);
    public static final DataComponentType<Integer> DAMAGE = register("damage", Codec.INT);
    public static final DataComponentType<Rarity> RARITY = register("rarity", null);

    private DataComponents() {
    }

    private static <T> DataComponentType<T> register(String name, Codec<T> codec) {
        DataComponentType.Builder<T> builder = DataComponentType.builder();
        if (codec != null) builder.persistent(codec);
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.withDefaultNamespace(name), builder.build());
    }
}
