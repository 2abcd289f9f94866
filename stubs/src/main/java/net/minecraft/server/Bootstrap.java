// Stand-in for Minecraft's Bootstrap (not the real code): fills the built-in registries, then runs
// the mods' main entrypoints, as Fabric does.
package net.minecraft.server;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluids;

public final class Bootstrap {
    private static boolean done;

    private Bootstrap() {
    }

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        Blocks.AIR.getClass();
        Fluids.EMPTY.getClass();
        Items.AIR.getClass();
        DataComponents.DAMAGE.getClass();
        EntityTypes.PLAYER.getClass();
        BlockEntityType.FURNACE.getClass();
        List<Block> withoutItems = List.of(Blocks.AIR, Blocks.WATER, Blocks.LAVA, Blocks.FIRE, Blocks.MOVING_PISTON,
                Blocks.REDSTONE_TORCH, Blocks.REDSTONE_WALL_TORCH);
        // Every block not listed above gets a plain BlockItem named after it, and only the listed
        // extras get their own item class; Minecraft's Items registers each item itself, many with
        // their own class.
        for (Identifier id : List.copyOf(BuiltInRegistries.BLOCK.keySet())) {
            Block block = BuiltInRegistries.BLOCK.getValue(id);
            if (!withoutItems.contains(block)) item(id.getPath(), p -> new BlockItem(block, p.useBlockDescriptionPrefix()));
        }
        item("redstone_torch", p -> new StandingAndWallBlockItem(Blocks.REDSTONE_TORCH, Blocks.REDSTONE_WALL_TORCH, Direction.DOWN,
                p.useBlockDescriptionPrefix()));
        item("water_bucket", p -> new BucketItem(Fluids.WATER, p.stacksTo(1)));
        item("lava_bucket", p -> new BucketItem(Fluids.LAVA, p.stacksTo(1)));
        FabricLoaderImpl.INSTANCE.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
    }

    private static void item(String name, java.util.function.Function<Item.Properties, Item> factory) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        Registry.register(BuiltInRegistries.ITEM, key, factory.apply(new Item.Properties().setId(key)));
    }
}
