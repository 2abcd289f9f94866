/*
 * Registers two fake fluids, lava and water, each as a flowing fluid, a source fluid, a
 * FakeLiquidBlock built on the source, and a bucket holding the source. Each registered object is
 * stored in a public static field, and those fields stay null until register() runs. The helpers
 * fluid, block and bucket each build a ResourceKey from a name passed to Constants.id and return
 * whatever Registry.register returns. Within each fluid, the source must be assigned before the
 * block and bucket lines, which read its field.
 */
package com.sollerix.phantomblocks.registry;

import com.sollerix.phantomblocks.Constants;
import com.sollerix.phantomblocks.block.FakeLiquidBlock;
import com.sollerix.phantomblocks.fluid.FakeLavaFluid;
import com.sollerix.phantomblocks.fluid.FakeWaterFluid;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

/**
 * Phantom fluids: fake lava and fake water. Each gets a source and a flowing
 * fluid, one liquid block and one bucket.
 */
public final class ModFluids {

    /**
     * The source id doubles as the block id. The two keys live in the fluid and block registries,
     * so they do not collide.
     */
    public static final String FAKE_LAVA_ID = "fake_lava";
    public static final String FLOWING_FAKE_LAVA_ID = "flowing_fake_lava";
    public static final String FAKE_LAVA_BUCKET_ID = "fake_lava_bucket";
    public static final String FAKE_WATER_ID = "fake_water";
    public static final String FLOWING_FAKE_WATER_ID = "flowing_fake_water";
    public static final String FAKE_WATER_BUCKET_ID = "fake_water_bucket";

    public static FlowingFluid FAKE_LAVA;
    public static FlowingFluid FLOWING_FAKE_LAVA;
    public static Block FAKE_LAVA_BLOCK;
    public static Item FAKE_LAVA_BUCKET;

    public static FlowingFluid FAKE_WATER;
    public static FlowingFluid FLOWING_FAKE_WATER;
    public static Block FAKE_WATER_BLOCK;
    public static Item FAKE_WATER_BUCKET;

    private ModFluids() {
    }

    public static void register() {
        FLOWING_FAKE_LAVA = fluid(FLOWING_FAKE_LAVA_ID, new FakeLavaFluid.Flowing());
        FAKE_LAVA = fluid(FAKE_LAVA_ID, new FakeLavaFluid.Source());
        // Lava-like block props: full light, fire map color, no collision.
        FAKE_LAVA_BLOCK = block(FAKE_LAVA_ID, FAKE_LAVA,
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.FIRE)
                        .replaceable()
                        .noCollision()
                        .strength(100.0F)
                        .lightLevel(state -> 15)
                        .pushReaction(PushReaction.DESTROY)
                        .noLootTable()
                        .liquid()
                        .sound(SoundType.EMPTY));
        // The bucket is filled with the source fluid, not the flowing one, so emptying it places a
        // source.
        FAKE_LAVA_BUCKET = bucket(FAKE_LAVA_BUCKET_ID, FAKE_LAVA);

        FLOWING_FAKE_WATER = fluid(FLOWING_FAKE_WATER_ID, new FakeWaterFluid.Flowing());
        FAKE_WATER = fluid(FAKE_WATER_ID, new FakeWaterFluid.Source());
        // Same properties as lava except for the water map color and the missing lightLevel, so
        // this block gives off no light.
        FAKE_WATER_BLOCK = block(FAKE_WATER_ID, FAKE_WATER,
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.WATER)
                        .replaceable()
                        .noCollision()
                        .strength(100.0F)
                        .pushReaction(PushReaction.DESTROY)
                        .noLootTable()
                        .liquid()
                        .sound(SoundType.EMPTY));
        FAKE_WATER_BUCKET = bucket(FAKE_WATER_BUCKET_ID, FAKE_WATER);
        Constants.LOG.info("Registered 2 fluids");
    }

    /**
     * Generic so the caller gets back its own subtype, which lets FakeLavaFluid.Source land in a
     * FlowingFluid field without a cast.
     */
    private static <T extends Fluid> T fluid(String name, T fluid) {
        return Registry.register(BuiltInRegistries.FLUID,
                ResourceKey.create(Registries.FLUID, Constants.id(name)), fluid);
    }

    /**
     * The key is set on props before the FakeLiquidBlock constructor receives them, because a
     * Block reads its id from its properties while it is being built.
     */
    private static Block block(String name, FlowingFluid fluid, BlockBehaviour.Properties props) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Constants.id(name));
        return Registry.register(BuiltInRegistries.BLOCK, key,
                new FakeLiquidBlock(fluid, props.setId(key)));
    }

    /**
     * craftRemainder leaves an empty vanilla bucket behind when the filled one is used in
     * crafting. stacksTo(1) keeps filled buckets unstackable, as vanilla ones are.
     */
    private static Item bucket(String name, Fluid content) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Constants.id(name));
        return Registry.register(BuiltInRegistries.ITEM, key,
                new BucketItem(content, new Item.Properties()
                        .craftRemainder(Items.BUCKET)
                        .stacksTo(1)
                        .setId(key)));
    }
}
