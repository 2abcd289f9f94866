/*
 * Creates the mod's blocks and their block items and registers them in the game's built-in block
 * and item registries. Each result is kept in a public static field that stays null until
 * register() has run. Each entry turns one id constant into a block key through Constants.id,
 * builds properties tagged with that key (mostly a full copy of a vanilla block's properties),
 * registers the block, and then registers an item under an item key with the same id. registerMine
 * and registerItemFor shorten the repeated cases. The torch pair is the only place where two
 * blocks feed one item.
 */
package com.sollerix.phantomblocks.registry;

import com.sollerix.phantomblocks.Constants;
import com.sollerix.phantomblocks.block.CamoButtonBlock;
import com.sollerix.phantomblocks.block.CamoCraftingTableBlock;
import com.sollerix.phantomblocks.block.CamoCubeBlocks;
import com.sollerix.phantomblocks.block.CamoDoorBlock;
import com.sollerix.phantomblocks.block.CamoLadderBlock;
import com.sollerix.phantomblocks.block.CamoLampBlock;
import com.sollerix.phantomblocks.block.CamoLeverBlock;
import com.sollerix.phantomblocks.block.CamoMachineBlocks;
import com.sollerix.phantomblocks.block.CamoMineBlock;
import com.sollerix.phantomblocks.block.CamoPressurePlateBlock;
import com.sollerix.phantomblocks.block.CamoSlabBlock;
import com.sollerix.phantomblocks.block.CamoStairBlock;
import com.sollerix.phantomblocks.block.CamoTntBlock;
import com.sollerix.phantomblocks.block.CamoTrapdoorBlock;
import com.sollerix.phantomblocks.block.CamoWeightedPressurePlateBlock;
import com.sollerix.phantomblocks.block.CamoWireBlocks;

import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public final class ModBlocks {

    private ModBlocks() {}

    /**
     * Every Block and Item field here is assigned once by register() and is null before it, so
     * code that reads one earlier, such as a supplier or list evaluated too soon, gets null.
     */
    public static Block CAMO_BUTTON;
    public static Item CAMO_BUTTON_ITEM;

    /**
     * Each id string serves as the path of both the block key and the item key; because the keys
     * are in different registries (BLOCK and ITEM), the shared path does not collide, and changing
     * a constant renames the block and its item together.
     */
    public static final String CAMO_BUTTON_ID = "button";

    public static final String CAMO_DOOR_ID = "iron_door";

    public static final String CAMO_HAND_DOOR_ID = "hand_door";

    /**
     * Returns a new Properties object on every call, which the two doors need because setId is
     * applied to the result; one shared instance would carry whichever key was set last.
     * strength(5.0f) sets both hardness and blast resistance to 5, and PushReaction.DESTROY makes
     * a piston break the door rather than move it.
     */
    private static BlockBehaviour.Properties camoDoorProperties() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.METAL)
                .requiresCorrectToolForDrops()
                .strength(5.0f)
                .pushReaction(PushReaction.DESTROY);
    }

    public static Block CAMO_DOOR;
    public static Item CAMO_DOOR_ITEM;

    public static Block CAMO_HAND_DOOR;
    public static Item CAMO_HAND_DOOR_ITEM;

    public static final String CAMO_PLATE_ID = "pressure_plate";
    public static final String CAMO_LIGHT_PLATE_ID = "light_pressure_plate";
    public static final String CAMO_HEAVY_PLATE_ID = "heavy_pressure_plate";

    public static Block CAMO_PLATE;
    public static Item CAMO_PLATE_ITEM;

    public static Block CAMO_LIGHT_PLATE;
    public static Item CAMO_LIGHT_PLATE_ITEM;

    public static Block CAMO_HEAVY_PLATE;
    public static Item CAMO_HEAVY_PLATE_ITEM;

    public static final String CAMO_STAIRS_ID = "stairs";
    public static final String CAMO_SLAB_ID = "slab";
    public static final String CAMO_LADDER_ID = "ladder";
    public static final String CAMO_FURNACE_ID = "furnace";
    public static final String CAMO_TARGET_ID = "target";
    public static final String CAMO_TRAPDOOR_ID = "iron_trapdoor";
    public static final String CAMO_HAND_TRAPDOOR_ID = "hand_trapdoor";
    public static final String CAMO_BENCH_ID = "crafting_table";
    public static final String CAMO_LEVER_ID = "lever";
    public static final String CAMO_TNT_ID = "tnt";
    public static final String CAMO_OBSERVER_ID = "observer";
    public static final String CAMO_DISPENSER_ID = "dispenser";
    public static final String CAMO_COMPARATOR_ID = "comparator";
    public static final String CAMO_BEDROCK_ID = "bedrock";
    public static final String CAMO_LIGHT_ID = "light";
    public static final String CAMO_LAMP_ID = "redstone_lamp";
    public static final String CAMO_TORCH_ID = "redstone_torch";
    public static final String CAMO_WALL_TORCH_ID = "redstone_wall_torch";
    public static final String CAMO_REPEATER_ID = "repeater";
    public static final String CAMO_WIRE_ID = "redstone";
    public static final String CAMO_BREAK_MINE_ID = "mine_break";
    public static final String CAMO_STEP_MINE_ID = "mine_step";
    public static final String CAMO_DOUBLE_MINE_ID = "mine";

    public static Block CAMO_STAIRS;
    public static Item CAMO_STAIRS_ITEM;

    public static Block CAMO_SLAB;
    public static Item CAMO_SLAB_ITEM;

    public static Block CAMO_LADDER;
    public static Item CAMO_LADDER_ITEM;

    public static Block CAMO_FURNACE;
    public static Item CAMO_FURNACE_ITEM;

    public static Block CAMO_TARGET;
    public static Item CAMO_TARGET_ITEM;

    public static Block CAMO_TRAPDOOR;
    public static Item CAMO_TRAPDOOR_ITEM;

    public static Block CAMO_HAND_TRAPDOOR;
    public static Item CAMO_HAND_TRAPDOOR_ITEM;

    public static Block CAMO_BENCH;
    public static Item CAMO_BENCH_ITEM;

    public static Block CAMO_LEVER;
    public static Item CAMO_LEVER_ITEM;

    public static Block CAMO_TNT;
    public static Item CAMO_TNT_ITEM;

    public static Block CAMO_OBSERVER;
    public static Item CAMO_OBSERVER_ITEM;

    public static Block CAMO_DISPENSER;
    public static Item CAMO_DISPENSER_ITEM;

    public static Block CAMO_COMPARATOR;
    public static Item CAMO_COMPARATOR_ITEM;

    public static Block CAMO_BEDROCK;
    public static Item CAMO_BEDROCK_ITEM;

    public static Block CAMO_LIGHT;
    public static Item CAMO_LIGHT_ITEM;

    public static Block CAMO_LAMP;
    public static Item CAMO_LAMP_ITEM;

    public static Block CAMO_TORCH;
    public static Block CAMO_WALL_TORCH;
    public static Item CAMO_TORCH_ITEM;

    public static Block CAMO_REPEATER;
    public static Item CAMO_REPEATER_ITEM;

    public static Block CAMO_WIRE;
    public static Item CAMO_WIRE_ITEM;

    public static Block CAMO_BREAK_MINE;
    public static Item CAMO_BREAK_MINE_ITEM;

    public static Block CAMO_STEP_MINE;
    public static Item CAMO_STEP_MINE_ITEM;

    public static Block CAMO_DOUBLE_MINE;
    public static Item CAMO_DOUBLE_MINE_ITEM;

    public static void register() {
        // CAMO_BUTTON is the first field assigned below, so a non-null value marks that
        // registration has already run, and a repeat call returns at once. Keep the button first:
        // an entry moved ahead of it would be registered again on a second call.
        if (CAMO_BUTTON != null) return;

        // The key is built once and passed both to setId and to Registry.register, so the block's
        // own id and its registry key are the same value. Registry.register returns the object it
        // registered, which is why the field is assigned from it.
        ResourceKey<Block> buttonBlockKey = ResourceKey.create(Registries.BLOCK, Constants.id(CAMO_BUTTON_ID));
        CAMO_BUTTON = Registry.register(
                BuiltInRegistries.BLOCK,
                buttonBlockKey,
                new CamoButtonBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BUTTON).setId(buttonBlockKey))
        );

        // The item key reuses the block's id path in the ITEM registry. It must come after
        // CAMO_BUTTON is assigned because the BlockItem wraps that instance.
        // useBlockDescriptionPrefix gives the item a block-style translation key.
        ResourceKey<Item> buttonItemKey = ResourceKey.create(Registries.ITEM, Constants.id(CAMO_BUTTON_ID));
        CAMO_BUTTON_ITEM = Registry.register(
                BuiltInRegistries.ITEM,
                buttonItemKey,
                new BlockItem(
                        CAMO_BUTTON,
                        new Item.Properties().setId(buttonItemKey).useBlockDescriptionPrefix()
                )
        );

        ResourceKey<Block> doorBlockKey = ResourceKey.create(Registries.BLOCK, Constants.id(CAMO_DOOR_ID));
        CAMO_DOOR = Registry.register(
                BuiltInRegistries.BLOCK,
                doorBlockKey,
                new CamoDoorBlock(BlockSetType.IRON, camoDoorProperties().setId(doorBlockKey))
        );

        // Built inline, but it has the same shape as registerItemFor: a plain BlockItem with the
        // same id and the block description prefix.
        ResourceKey<Item> doorItemKey = ResourceKey.create(Registries.ITEM, Constants.id(CAMO_DOOR_ID));
        CAMO_DOOR_ITEM = Registry.register(
                BuiltInRegistries.ITEM,
                doorItemKey,
                new BlockItem(CAMO_DOOR, new Item.Properties().setId(doorItemKey).useBlockDescriptionPrefix())
        );

        // The hand door uses the same block class and the same door properties as CAMO_DOOR. Only
        // the first constructor argument differs: CamoDoorBlock.OPENS_BY_HAND here,
        // BlockSetType.IRON there.
        ResourceKey<Block> handBlockKey = ResourceKey.create(Registries.BLOCK, Constants.id(CAMO_HAND_DOOR_ID));
        CAMO_HAND_DOOR = Registry.register(
                BuiltInRegistries.BLOCK,
                handBlockKey,
                new CamoDoorBlock(CamoDoorBlock.OPENS_BY_HAND,
                        camoDoorProperties().setId(handBlockKey))
        );

        ResourceKey<Item> handItemKey = ResourceKey.create(Registries.ITEM, Constants.id(CAMO_HAND_DOOR_ID));
        CAMO_HAND_DOOR_ITEM = Registry.register(
                BuiltInRegistries.ITEM,
                handItemKey,
                new BlockItem(CAMO_HAND_DOOR, new Item.Properties().setId(handItemKey).useBlockDescriptionPrefix())
        );

        ResourceKey<Block> plateBlockKey = ResourceKey.create(Registries.BLOCK, Constants.id(CAMO_PLATE_ID));
        CAMO_PLATE = Registry.register(
                BuiltInRegistries.BLOCK,
                plateBlockKey,
                new CamoPressurePlateBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_PRESSURE_PLATE).setId(plateBlockKey))
        );
        // registerItemFor reads the block field that was just assigned, so swapping these two
        // lines would pass null to the BlockItem on the first run.
        CAMO_PLATE_ITEM = registerItemFor(CAMO_PLATE, CAMO_PLATE_ID);

        // The light and heavy plates share CamoWeightedPressurePlateBlock. They differ in three
        // ways: the integer argument (15 here, 150 for the heavy plate), the block set type (GOLD
        // here, IRON there) and the vanilla plate whose properties are copied.
        ResourceKey<Block> lightBlockKey = ResourceKey.create(Registries.BLOCK, Constants.id(CAMO_LIGHT_PLATE_ID));
        CAMO_LIGHT_PLATE = Registry.register(
                BuiltInRegistries.BLOCK,
                lightBlockKey,
                new CamoWeightedPressurePlateBlock(15, BlockSetType.GOLD,
                        BlockBehaviour.Properties.ofFullCopy(Blocks.LIGHT_WEIGHTED_PRESSURE_PLATE).setId(lightBlockKey))
        );
        CAMO_LIGHT_PLATE_ITEM = registerItemFor(CAMO_LIGHT_PLATE, CAMO_LIGHT_PLATE_ID);

        ResourceKey<Block> heavyBlockKey = ResourceKey.create(Registries.BLOCK, Constants.id(CAMO_HEAVY_PLATE_ID));
        CAMO_HEAVY_PLATE = Registry.register(
                BuiltInRegistries.BLOCK,
                heavyBlockKey,
                new CamoWeightedPressurePlateBlock(150, BlockSetType.IRON,
                        BlockBehaviour.Properties.ofFullCopy(Blocks.HEAVY_WEIGHTED_PRESSURE_PLATE).setId(heavyBlockKey))
        );
        CAMO_HEAVY_PLATE_ITEM = registerItemFor(CAMO_HEAVY_PLATE, CAMO_HEAVY_PLATE_ID);

        ResourceKey<Block> slabBlockKey = ResourceKey.create(Registries.BLOCK, Constants.id(CAMO_SLAB_ID));
        CAMO_SLAB = Registry.register(
                BuiltInRegistries.BLOCK,
                slabBlockKey,
                new CamoSlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_SLAB).setId(slabBlockKey))
        );
        CAMO_SLAB_ITEM = registerItemFor(CAMO_SLAB, CAMO_SLAB_ID);

        // Starts from the vanilla ladder's properties, then strength(1.5F, 6.0F) overrides only
        // hardness (1.5) and blast resistance (6.0); every other copied property stays as the
        // ladder has it.
        ResourceKey<Block> ladderBlockKey = ResourceKey.create(Registries.BLOCK, Constants.id(CAMO_LADDER_ID));
        CAMO_LADDER = Registry.register(
                BuiltInRegistries.BLOCK,
                ladderBlockKey,
                new CamoLadderBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.LADDER)
                        .strength(1.5F, 6.0F)
                        .setId(ladderBlockKey))
        );
        CAMO_LADDER_ITEM = registerItemFor(CAMO_LADDER, CAMO_LADDER_ID);

        ResourceKey<Block> furnaceBlockKey = ResourceKey.create(Registries.BLOCK, Constants.id(CAMO_FURNACE_ID));
        // Furnace and Target are nested types of CamoMachineBlocks. Each takes a full copy of the
        // matching vanilla block's properties, so anything set on those properties carries over.
        CAMO_FURNACE = Registry.register(
                BuiltInRegistries.BLOCK,
                furnaceBlockKey,
                new CamoMachineBlocks.Furnace(BlockBehaviour.Properties.ofFullCopy(Blocks.FURNACE).setId(furnaceBlockKey))
        );
        CAMO_FURNACE_ITEM = registerItemFor(CAMO_FURNACE, CAMO_FURNACE_ID);

        ResourceKey<Block> targetBlockKey = ResourceKey.create(Registries.BLOCK, Constants.id(CAMO_TARGET_ID));
        CAMO_TARGET = Registry.register(
                BuiltInRegistries.BLOCK,
                targetBlockKey,
                new CamoMachineBlocks.Target(BlockBehaviour.Properties.ofFullCopy(Blocks.TARGET).setId(targetBlockKey))
        );
        CAMO_TARGET_ITEM = registerItemFor(CAMO_TARGET, CAMO_TARGET_ID);

        ResourceKey<Block> stairBlockKey = ResourceKey.create(Registries.BLOCK, Constants.id(CAMO_STAIRS_ID));
        CAMO_STAIRS = Registry.register(
                BuiltInRegistries.BLOCK,
                stairBlockKey,
                new CamoStairBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_STAIRS).setId(stairBlockKey))
        );
        CAMO_STAIRS_ITEM = registerItemFor(CAMO_STAIRS, CAMO_STAIRS_ID);

        ResourceKey<Block> trapdoorBlockKey = ResourceKey.create(Registries.BLOCK, Constants.id(CAMO_TRAPDOOR_ID));
        CAMO_TRAPDOOR = Registry.register(
                BuiltInRegistries.BLOCK,
                trapdoorBlockKey,
                new CamoTrapdoorBlock(BlockSetType.IRON,
                        BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_TRAPDOOR).setId(trapdoorBlockKey))
        );
        CAMO_TRAPDOOR_ITEM = registerItemFor(CAMO_TRAPDOOR, CAMO_TRAPDOOR_ID);

        // Both trapdoors copy Blocks.IRON_TRAPDOOR properties and use CamoTrapdoorBlock. Only the
        // first argument differs: here it is CamoDoorBlock.OPENS_BY_HAND, the same value the hand
        // door passes, while CAMO_TRAPDOOR passes BlockSetType.IRON.
        ResourceKey<Block> handTrapKey = ResourceKey.create(Registries.BLOCK, Constants.id(CAMO_HAND_TRAPDOOR_ID));
        CAMO_HAND_TRAPDOOR = Registry.register(
                BuiltInRegistries.BLOCK,
                handTrapKey,
                new CamoTrapdoorBlock(CamoDoorBlock.OPENS_BY_HAND,
                        BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_TRAPDOOR).setId(handTrapKey))
        );
        CAMO_HAND_TRAPDOOR_ITEM = registerItemFor(CAMO_HAND_TRAPDOOR, CAMO_HAND_TRAPDOOR_ID);

        ResourceKey<Block> benchKey = ResourceKey.create(Registries.BLOCK, Constants.id(CAMO_BENCH_ID));
        CAMO_BENCH = Registry.register(
                BuiltInRegistries.BLOCK,
                benchKey,
                new CamoCraftingTableBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.CRAFTING_TABLE).setId(benchKey))
        );
        CAMO_BENCH_ITEM = registerItemFor(CAMO_BENCH, CAMO_BENCH_ID);

        ResourceKey<Block> leverKey = ResourceKey.create(Registries.BLOCK, Constants.id(CAMO_LEVER_ID));
        CAMO_LEVER = Registry.register(
                BuiltInRegistries.BLOCK,
                leverKey,
                new CamoLeverBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.LEVER).setId(leverKey))
        );
        CAMO_LEVER_ITEM = registerItemFor(CAMO_LEVER, CAMO_LEVER_ID);

        ResourceKey<Block> tntKey = ResourceKey.create(Registries.BLOCK, Constants.id(CAMO_TNT_ID));
        CAMO_TNT = Registry.register(
                BuiltInRegistries.BLOCK,
                tntKey,
                new CamoTntBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.TNT).setId(tntKey))
        );
        CAMO_TNT_ITEM = registerItemFor(CAMO_TNT, CAMO_TNT_ID);

        // The two booleans are registerMine's triggerBreak and triggerStep. The break mine sets
        // only the first, the step mine only the second, and the double mine both. All three share
        // stone properties.
        CAMO_BREAK_MINE = registerMine(CAMO_BREAK_MINE_ID, true, false);
        CAMO_BREAK_MINE_ITEM = registerItemFor(CAMO_BREAK_MINE, CAMO_BREAK_MINE_ID);

        CAMO_STEP_MINE = registerMine(CAMO_STEP_MINE_ID, false, true);
        CAMO_STEP_MINE_ITEM = registerItemFor(CAMO_STEP_MINE, CAMO_STEP_MINE_ID);

        CAMO_DOUBLE_MINE = registerMine(CAMO_DOUBLE_MINE_ID, true, true);
        CAMO_DOUBLE_MINE_ITEM = registerItemFor(CAMO_DOUBLE_MINE, CAMO_DOUBLE_MINE_ID);

        // Observer, Dispenser and Comparator are nested types of CamoCubeBlocks, each copying the
        // matching vanilla block's properties.
        ResourceKey<Block> observerKey = ResourceKey.create(Registries.BLOCK, Constants.id(CAMO_OBSERVER_ID));
        CAMO_OBSERVER = Registry.register(
                BuiltInRegistries.BLOCK,
                observerKey,
                new CamoCubeBlocks.Observer(BlockBehaviour.Properties.ofFullCopy(Blocks.OBSERVER).setId(observerKey))
        );
        CAMO_OBSERVER_ITEM = registerItemFor(CAMO_OBSERVER, CAMO_OBSERVER_ID);

        ResourceKey<Block> dispenserKey = ResourceKey.create(Registries.BLOCK, Constants.id(CAMO_DISPENSER_ID));
        CAMO_DISPENSER = Registry.register(
                BuiltInRegistries.BLOCK,
                dispenserKey,
                new CamoCubeBlocks.Dispenser(BlockBehaviour.Properties.ofFullCopy(Blocks.DISPENSER).setId(dispenserKey))
        );
        CAMO_DISPENSER_ITEM = registerItemFor(CAMO_DISPENSER, CAMO_DISPENSER_ID);

        ResourceKey<Block> comparatorKey = ResourceKey.create(Registries.BLOCK, Constants.id(CAMO_COMPARATOR_ID));
        CAMO_COMPARATOR = Registry.register(
                BuiltInRegistries.BLOCK,
                comparatorKey,
                new CamoCubeBlocks.Comparator(BlockBehaviour.Properties.ofFullCopy(Blocks.COMPARATOR).setId(comparatorKey))
        );
        CAMO_COMPARATOR_ITEM = registerItemFor(CAMO_COMPARATOR, CAMO_COMPARATOR_ID);

        ResourceKey<Block> bedrockKey = ResourceKey.create(Registries.BLOCK, Constants.id(CAMO_BEDROCK_ID));
        // Bedrock and light both use CamoCubeBlocks.Plain, so they differ only in the properties
        // passed in.
        CAMO_BEDROCK = Registry.register(
                BuiltInRegistries.BLOCK,
                bedrockKey,
                new CamoCubeBlocks.Plain(BlockBehaviour.Properties.ofFullCopy(Blocks.BEDROCK).setId(bedrockKey))
        );
        CAMO_BEDROCK_ITEM = registerItemFor(CAMO_BEDROCK, CAMO_BEDROCK_ID);

        ResourceKey<Block> lightKey = ResourceKey.create(Registries.BLOCK, Constants.id(CAMO_LIGHT_ID));
        CAMO_LIGHT = Registry.register(
                BuiltInRegistries.BLOCK,
                lightKey,
                new CamoCubeBlocks.Plain(BlockBehaviour.Properties.ofFullCopy(Blocks.GLOWSTONE)
                        .lightLevel(state -> 15)
                        .setId(lightKey))
        );
        CAMO_LIGHT_ITEM = registerItemFor(CAMO_LIGHT, CAMO_LIGHT_ID);

        ResourceKey<Block> lampKey = ResourceKey.create(Registries.BLOCK, Constants.id(CAMO_LAMP_ID));
        CAMO_LAMP = Registry.register(
                BuiltInRegistries.BLOCK,
                lampKey,
                new CamoLampBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.REDSTONE_LAMP).setId(lampKey))
        );
        CAMO_LAMP_ITEM = registerItemFor(CAMO_LAMP, CAMO_LAMP_ID);

        ResourceKey<Block> wireKey = ResourceKey.create(Registries.BLOCK, Constants.id(CAMO_WIRE_ID));
        // Wire and repeater are nested types of CamoWireBlocks, and each copies the properties of
        // its vanilla counterpart.
        CAMO_WIRE = Registry.register(BuiltInRegistries.BLOCK, wireKey,
                new CamoWireBlocks.Wire(BlockBehaviour.Properties.ofFullCopy(Blocks.REDSTONE_WIRE).setId(wireKey)));
        CAMO_WIRE_ITEM = registerItemFor(CAMO_WIRE, CAMO_WIRE_ID);

        ResourceKey<Block> repeaterKey = ResourceKey.create(Registries.BLOCK, Constants.id(CAMO_REPEATER_ID));
        CAMO_REPEATER = Registry.register(BuiltInRegistries.BLOCK, repeaterKey,
                new CamoWireBlocks.Repeater(BlockBehaviour.Properties.ofFullCopy(Blocks.REPEATER).setId(repeaterKey)));
        CAMO_REPEATER_ITEM = registerItemFor(CAMO_REPEATER, CAMO_REPEATER_ID);

        // Standing and wall torch share one item
        ResourceKey<Block> torchKey = ResourceKey.create(Registries.BLOCK, Constants.id(CAMO_TORCH_ID));
        // The standing and wall torches are separate blocks with separate keys, and each copies
        // the matching vanilla redstone torch variant.
        CAMO_TORCH = Registry.register(BuiltInRegistries.BLOCK, torchKey,
                new CamoWireBlocks.Torch(BlockBehaviour.Properties.ofFullCopy(Blocks.REDSTONE_TORCH).setId(torchKey)));
        ResourceKey<Block> wallTorchKey = ResourceKey.create(Registries.BLOCK, Constants.id(CAMO_WALL_TORCH_ID));
        CAMO_WALL_TORCH = Registry.register(BuiltInRegistries.BLOCK, wallTorchKey,
                new CamoWireBlocks.WallTorch(BlockBehaviour.Properties.ofFullCopy(Blocks.REDSTONE_WALL_TORCH).setId(wallTorchKey)));
        // The shared item is registered under the standing torch id and only after both blocks
        // exist, because StandingAndWallBlockItem takes both instances. Direction.DOWN is the
        // attachment direction that selects the standing block, and other placements go to the
        // wall block. The wall torch id has no item.
        ResourceKey<Item> torchItemKey = ResourceKey.create(Registries.ITEM, Constants.id(CAMO_TORCH_ID));
        CAMO_TORCH_ITEM = Registry.register(BuiltInRegistries.ITEM, torchItemKey,
                new StandingAndWallBlockItem(CAMO_TORCH, CAMO_WALL_TORCH, Direction.DOWN,
                        new Item.Properties().setId(torchItemKey).useBlockDescriptionPrefix()));

        Constants.LOG.info("Registered {} blocks", 24);
    }

    /**
     * Builds the key, copies Blocks.STONE properties tagged with it, and passes both flags
     * straight to CamoMineBlock. It returns the registered block and leaves item registration to
     * the caller.
     */
    private static Block registerMine(String id, boolean triggerBreak, boolean triggerStep) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Constants.id(id));
        return Registry.register(BuiltInRegistries.BLOCK, key,
                new CamoMineBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).setId(key),
                        triggerBreak, triggerStep));
    }

    /**
     * Creates an item key with the same id path in the ITEM registry and wraps the given block in
     * a plain BlockItem with the block description prefix. The block must already be registered
     * and non-null, and the caller stores the returned item.
     */
    private static Item registerItemFor(Block block, String id) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Constants.id(id));
        return Registry.register(BuiltInRegistries.ITEM, key,
                new BlockItem(block, new Item.Properties().setId(key).useBlockDescriptionPrefix()));
    }
}
