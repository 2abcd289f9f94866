// Stand-in for Minecraft's Block (not the real code): a kind of block, its states and its item.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.IdMapper;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

import org.jspecify.annotations.Nullable;

public class Block extends BlockBehaviour implements ItemLike {
    public static final IdMapper<BlockState> BLOCK_STATE_REGISTRY = new IdMapper<>();
    public static final int UPDATE_NEIGHBORS = 1;
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_KNOWN_SHAPE = 16;
    public static final int UPDATE_MOVE_BY_PISTON = 64;
    public static final int UPDATE_ALL = 3;

    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultBlockState;
    private @Nullable Item item;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        this.createBlockStateDefinition(builder);
        this.stateDefinition = builder.create(BlockState::new);
        this.registerDefaultState(this.stateDefinition.any());
        for (BlockState state : stateDefinition.getPossibleStates()) BLOCK_STATE_REGISTRY.add(state);
    }

    @Override
    protected Block asBlock() {
        return this;
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void registerDefaultState(BlockState state) {
        this.defaultBlockState = state;
    }

    public final BlockState defaultBlockState() {
        return defaultBlockState;
    }

    public StateDefinition<Block, BlockState> getStateDefinition() {
        return stateDefinition;
    }

    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState();
    }

    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
    }

    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        return state;
    }

    /**
     * Minecraft also counts the mined-block statistic and tires the player slightly here, but this
     * stub only drops resources.
     */
    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, ItemStack tool) {
        dropResources(state, level, pos, blockEntity, player, tool);
    }

    public void wasExploded(ServerLevel level, BlockPos pos, Explosion explosion) {
    }

    public boolean dropFromExplosion(Explosion explosion) {
        return true;
    }

    /** What the block drops: its own item, unless it has no loot. */
    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, @Nullable BlockEntity blockEntity,
            @Nullable Entity breaker, ItemStack tool) {
        // Minecraft rolls the block's loot table here, so drops can depend on the tool, the
        // breaker and the block entity; this stub ignores those arguments.
        Block block = state.getBlock();
        if (block.properties.dropsNothing() || block.asItem() == Items.AIR) return List.of();
        return List.of(new ItemStack(block.asItem()));
    }

    public static void dropResources(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity,
            @Nullable Entity breaker, ItemStack tool) {
        if (level instanceof ServerLevel server) {
            for (ItemStack drop : getDrops(state, server, pos, blockEntity, breaker, tool)) popResource(level, pos, drop);
        }
    }

    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        if (stack.isEmpty() || level.isClientSide()) return;
        // Minecraft also skips this when the block-drop game rule is off and jitters the spawn
        // point randomly, but here the item always appears at this fixed spot.
        level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.25, pos.getZ() + 0.5, stack));
    }

    public static boolean shouldRenderFace(BlockState state, BlockState neighborState, Direction direction) {
        // Minecraft compares the occlusion shapes of the two faces, so partial blocks such as
        // slabs hide only a matching face; here any neighbour that can occlude hides it.
        if (neighborState.isAir()) return true;
        if (state.getBlock() == neighborState.getBlock() && state.getBlock().properties.isLiquid()) return false;
        return !neighborState.canOcclude();
    }

    public String getDescriptionId() {
        Identifier id = properties.id() != null ? properties.id().location() : BuiltInRegistries.BLOCK.getKey(this);
        return id == null ? "block.unregistered" : id.toLanguageKey("block");
    }

    public MutableComponent getName() {
        return Component.translatable(getDescriptionId());
    }

    @Override
    public Item asItem() {
        if (item == null) item = Item.BY_BLOCK.getOrDefault(this, Items.AIR);
        return item;
    }

    @Override
    public String toString() {
        Identifier id = BuiltInRegistries.BLOCK.getKey(this);
        return "Block{" + (id == null ? getClass().getSimpleName() : id) + "}";
    }
}
