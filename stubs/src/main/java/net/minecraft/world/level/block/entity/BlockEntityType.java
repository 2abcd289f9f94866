// Stand-in for Minecraft's BlockEntityType (not the real code): a kind of block entity and the
// blocks it belongs to.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockEntityType<T extends BlockEntity> {
    public static final BlockEntityType<BlockEntity> FURNACE = register("furnace", Blocks.FURNACE);
    public static final BlockEntityType<BlockEntity> DISPENSER = register("dispenser", Blocks.DISPENSER);
    public static final BlockEntityType<BlockEntity> COMPARATOR = register("comparator", Blocks.COMPARATOR);
    public static final BlockEntityType<BlockEntity> CHEST = register("chest", Blocks.CHEST);
    public static final BlockEntityType<net.minecraft.world.level.block.piston.PistonMovingBlockEntity> PISTON = register("piston",
            Blocks.MOVING_PISTON);

    private final Set<Block> validBlocks;

    /**
     * Unlike Minecraft's type, this one holds no factory, so it cannot create its block entities;
     * it only lists the blocks that are valid for it.
     */
    private BlockEntityType(Set<Block> validBlocks) {
        this.validBlocks = validBlocks;
    }

    private static <T extends BlockEntity> BlockEntityType<T> register(String name, Block... blocks) {
        return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, Identifier.withDefaultNamespace(name), new BlockEntityType<>(Set.of(blocks)));
    }

    public boolean isValid(BlockState state) {
        return validBlocks.contains(state.getBlock());
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(this));
    }
}
