// Stand-in for Minecraft's Blocks (not the real code): the vanilla blocks of the stand-in game.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.piston.MovingPistonBlock;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public final class Blocks {
    public static final Block AIR = register("air", AirBlock::new, props().noCollision().noLootTable().replaceable());
    /**
     * Minecraft marks stone, iron ore, obsidian, ancient debris, furnaces and similar blocks as
     * needing the correct tool for drops, but here only the iron trapdoor asks for that.
     */
    public static final Block STONE = register("stone", Block::new, props().mapColor(MapColor.STONE).strength(1.5f, 6f));
    public static final Block BEDROCK = register("bedrock", Block::new, props().strength(-1f, 3600000f).noLootTable().pushReaction(PushReaction.BLOCK));
    public static final Block DIRT = register("dirt", Block::new, props().mapColor(MapColor.DIRT).strength(0.5f).sound(SoundType.GRASS));
    /**
     * Minecraft's grass block also ticks randomly, which is how grass spreads and dies; this
     * registration asks for no random ticks.
     */
    public static final Block GRASS_BLOCK = register("grass_block", Block::new, props().mapColor(MapColor.GRASS).strength(0.6f).sound(SoundType.GRASS));
    public static final Block OAK_PLANKS = register("oak_planks", Block::new, props().mapColor(MapColor.WOOD).strength(2f, 3f).sound(SoundType.WOOD));
    public static final Block GLOWSTONE = register("glowstone", Block::new, props().mapColor(MapColor.SAND).strength(0.3f)
            .sound(SoundType.GLASS).lightLevel(state -> 15));
    public static final Block IRON_ORE = register("iron_ore", Block::new, props().mapColor(MapColor.STONE).strength(3f, 3f));
    public static final Block ANCIENT_DEBRIS = register("ancient_debris", Block::new, props().strength(30f, 1200f));
    public static final Block OBSIDIAN = register("obsidian", Block::new, props().strength(50f, 1200f).pushReaction(PushReaction.BLOCK));
    public static final Block WATER = register("water", p -> new LiquidBlock(Fluids.WATER, p), fragile().mapColor(MapColor.WATER)
            .replaceable().noCollision().strength(100f).noLootTable().liquid());
    public static final Block LAVA = register("lava", p -> new LiquidBlock(Fluids.LAVA, p), fragile().mapColor(MapColor.FIRE)
            .replaceable().noCollision().strength(100f).lightLevel(state -> 15).noLootTable().liquid());
    public static final Block FIRE = register("fire", BaseFireBlock::new, fragile().mapColor(MapColor.FIRE).replaceable().noCollision()
            .instabreak().lightLevel(state -> 15).noLootTable());
    public static final Block TORCH = register("torch", TorchBlock::new, fragile().instabreak().lightLevel(state -> 14)
            .sound(SoundType.WOOD));
    public static final Block STONE_BUTTON = register("stone_button", p -> new ButtonBlock(BlockSetType.STONE, 20, p),
            fragile().noCollision().strength(0.5f));
    public static final Block STONE_PRESSURE_PLATE = register("stone_pressure_plate", p -> new PressurePlateBlock(BlockSetType.STONE, p),
            fragile().mapColor(MapColor.STONE).strength(0.5f));
    public static final Block LIGHT_WEIGHTED_PRESSURE_PLATE = register("light_weighted_pressure_plate",
            p -> new WeightedPressurePlateBlock(15, BlockSetType.GOLD, p), fragile().mapColor(MapColor.GOLD).strength(0.5f));
    public static final Block HEAVY_WEIGHTED_PRESSURE_PLATE = register("heavy_weighted_pressure_plate",
            p -> new WeightedPressurePlateBlock(150, BlockSetType.IRON, p), fragile().mapColor(MapColor.METAL).strength(0.5f));
    public static final Block STONE_SLAB = register("stone_slab", SlabBlock::new, props().mapColor(MapColor.STONE).strength(2f, 6f));
    public static final Block STONE_STAIRS = register("stone_stairs", p -> new StairBlock(STONE.defaultBlockState(), p),
            BlockBehaviour.Properties.ofLegacyCopy(STONE));
    public static final Block LADDER = register("ladder", LadderBlock::new, fragile().strength(0.4f).sound(SoundType.WOOD));
    public static final Block FURNACE = register("furnace", FurnaceBlock::new, props().mapColor(MapColor.STONE).strength(3.5f)
            .lightLevel(state -> state.getValue(BlockStateProperties.LIT) ? 13 : 0));
    public static final Block TARGET = register("target", TargetBlock::new, props().mapColor(MapColor.QUARTZ).strength(0.5f)
            .sound(SoundType.GRASS));
    public static final Block IRON_TRAPDOOR = register("iron_trapdoor", p -> new TrapDoorBlock(BlockSetType.IRON, p),
            props().mapColor(MapColor.METAL).requiresCorrectToolForDrops().strength(5f));
    public static final Block CRAFTING_TABLE = register("crafting_table", CraftingTableBlock::new, props().mapColor(MapColor.WOOD)
            .strength(2.5f).sound(SoundType.WOOD));
    public static final Block LEVER = register("lever", LeverBlock::new, fragile().noCollision().strength(0.5f));
    public static final Block TNT = register("tnt", TntBlock::new, props().mapColor(MapColor.FIRE).instabreak().sound(SoundType.GRASS));
    public static final Block OBSERVER = register("observer", ObserverBlock::new, props().mapColor(MapColor.STONE).strength(3f));
    public static final Block DISPENSER = register("dispenser", DispenserBlock::new, props().mapColor(MapColor.STONE).strength(3.5f));
    public static final Block COMPARATOR = register("comparator", ComparatorBlock::new, fragile().instabreak().sound(SoundType.STONE));
    public static final Block REPEATER = register("repeater", RepeaterBlock::new, fragile().instabreak().sound(SoundType.STONE));
    public static final Block REDSTONE_WIRE = register("redstone_wire", RedStoneWireBlock::new, fragile().instabreak());
    public static final Block REDSTONE_TORCH = register("redstone_torch", RedstoneTorchBlock::new, fragile().instabreak()
            .lightLevel(state -> state.getValue(BlockStateProperties.LIT) ? 7 : 0).sound(SoundType.WOOD));
    public static final Block REDSTONE_WALL_TORCH = register("redstone_wall_torch", RedstoneWallTorchBlock::new, fragile().instabreak()
            .lightLevel(state -> state.getValue(BlockStateProperties.LIT) ? 7 : 0).sound(SoundType.WOOD));
    public static final Block REDSTONE_LAMP = register("redstone_lamp", RedstoneLampBlock::new, props().strength(0.3f)
            .sound(SoundType.GLASS).lightLevel(state -> state.getValue(BlockStateProperties.LIT) ? 15 : 0));
    /**
     * Minecraft also marks the redstone block and the observer as not conducting redstone power,
     * but these registrations set nothing of the kind.
     */
    public static final Block REDSTONE_BLOCK = register("redstone_block", RedstoneBlock::new, props().mapColor(MapColor.FIRE)
            .strength(5f, 6f).sound(SoundType.METAL));
    public static final Block OAK_DOOR = register("oak_door", p -> new DoorBlock(BlockSetType.OAK, p), fragile().mapColor(MapColor.WOOD)
            .strength(3f).sound(SoundType.WOOD));
    public static final Block RED_BED = register("red_bed", BedBlock::new, fragile().mapColor(MapColor.COLOR_RED).strength(0.2f)
            .sound(SoundType.WOOD));
    public static final Block CHEST = register("chest", ChestBlock::new, props().mapColor(MapColor.WOOD).strength(2.5f).sound(SoundType.WOOD));
    public static final Block PISTON = register("piston", p -> new PistonBaseBlock(false, p), props().mapColor(MapColor.STONE)
            .strength(1.5f).pushReaction(PushReaction.BLOCK));
    public static final Block MOVING_PISTON = register("moving_piston", MovingPistonBlock::new, props().strength(-1f).noLootTable()
            .pushReaction(PushReaction.BLOCK));

    private Blocks() {
    }

    private static BlockBehaviour.Properties props() {
        return BlockBehaviour.Properties.of();
    }

    /** A block a piston breaks rather than pushes. */
    private static BlockBehaviour.Properties fragile() {
        return props().pushReaction(PushReaction.DESTROY);
    }

    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
    }
}
