// Stand-in for Minecraft's Items (not the real code): the items named in code.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Only air and the bucket are registered here, unlike Minecraft's full item list.
 */
public final class Items {
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item BUCKET = register("bucket", new Item.Properties().stacksTo(16));

    private Items() {
    }

    private static Item register(String name, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(properties.setId(key)));
    }
}
