// Stand-in for Minecraft's BlockBehaviour (not the real code): what every block does by default,
// its build properties, and the per-state view of it.
package net.minecraft.world.level.block.state;

import java.util.function.Function;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() {
        return properties;
    }

    protected abstract Block asBlock();

    /** A block held up by its neighbour on the support side falls off when that neighbour no longer holds it. */
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess,
            BlockPos pos, Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState,
            RandomSource random) {
        // Minecraft's default returns the state unchanged; dropping an unsupported block to air
        // here comes only from this stub's support-side rule.
        return directionToNeighbour == getSupportSide(state) && !state.canSurvive(level, pos) ? Blocks.AIR.defaultBlockState() : state;
    }

    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, @Nullable Orientation orientation,
            boolean movedByPiston) {
    }

    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
    }

    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    protected void attack(BlockState state, Level level, BlockPos pos, Player player) {
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos) {
        return Shapes.block();
    }

    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos) {
        return properties.hasCollision ? getShape(state, level, pos) : Shapes.empty();
    }

    /** Where the neighbour that holds this block up lies (the floor for a torch), or null if none does. */
    protected @Nullable Direction getSupportSide(BlockState state) {
        return null;
    }

    /** A held block needs a sturdy face on its support side. */
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Minecraft's default returns true for every block, so a block there only fails to survive
        // where it overrides this.
        Direction support = getSupportSide(state);
        if (support == null) return true;
        BlockPos on = pos.relative(support);
        return level.getBlockState(on).isFaceSturdy(level, on, support.getOpposite());
    }

    protected boolean isSignalSource(BlockState state) {
        return false;
    }

    protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 0;
    }

    protected FluidState getFluidState(BlockState state) {
        return Fluids.EMPTY.defaultFluidState();
    }

    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        return properties.replaceable && !context.getItemInHand().is(asBlock().asItem());
    }

    /**
     * Minecraft reads air from a flag set in the block's properties; here it is false unless the
     * block overrides this.
     */
    protected boolean isAir(BlockState state) {
        return false;
    }

    public static class Properties {
        Function<BlockState, MapColor> mapColor = state -> MapColor.NONE;
        boolean hasCollision = true;
        SoundType soundType = SoundType.STONE;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        float explosionResistance;
        float destroyTime;
        boolean canOcclude = true;
        boolean replaceable;
        boolean liquid;
        boolean noLootTable;
        PushReaction pushReaction = PushReaction.NORMAL;
        @Nullable ResourceKey<Block> id;

        private Properties() {
        }

        public static Properties of() {
            return new Properties();
        }

        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties copy = ofLegacyCopy(block);
            Properties from = block.properties;
            copy.pushReaction = from.pushReaction;
            return copy;
        }

        public static Properties ofLegacyCopy(BlockBehaviour block) {
            Properties from = block.properties;
            Properties copy = new Properties();
            copy.mapColor = from.mapColor;
            copy.hasCollision = from.hasCollision;
            copy.soundType = from.soundType;
            copy.lightEmission = from.lightEmission;
            copy.explosionResistance = from.explosionResistance;
            copy.destroyTime = from.destroyTime;
            copy.canOcclude = from.canOcclude;
            copy.replaceable = from.replaceable;
            copy.liquid = from.liquid;
            copy.noLootTable = from.noLootTable;
            return copy;
        }

        public Properties mapColor(MapColor color) {
            mapColor = state -> color;
            return this;
        }

        public Properties noCollision() {
            hasCollision = false;
            canOcclude = false;
            return this;
        }

        public Properties noOcclusion() {
            canOcclude = false;
            return this;
        }

        public Properties sound(SoundType sound) {
            soundType = sound;
            return this;
        }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0, explosionResistance);
            return this;
        }

        public Properties strength(float strength) {
            return strength(strength, strength);
        }

        public Properties instabreak() {
            return strength(0);
        }

        /** Blocks drop their item whatever the tool. */
        public Properties requiresCorrectToolForDrops() {
            return this;
        }

        public Properties replaceable() {
            replaceable = true;
            return this;
        }

        public Properties liquid() {
            liquid = true;
            return this;
        }

        public Properties noLootTable() {
            noLootTable = true;
            return this;
        }

        public Properties pushReaction(PushReaction reaction) {
            pushReaction = reaction;
            return this;
        }

        public Properties setId(ResourceKey<Block> key) {
            id = key;
            return this;
        }

        public @Nullable ResourceKey<Block> id() {
            return id;
        }

        public float explosionResistance() {
            return explosionResistance;
        }

        public boolean dropsNothing() {
            return noLootTable;
        }

        public boolean isLiquid() {
            return liquid;
        }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        private int lightEmission = -1;

        protected BlockStateBase(Block owner) {
            super(owner);
        }

        protected abstract BlockState asState();

        public Block getBlock() {
            return owner;
        }

        public boolean is(Block block) {
            return owner == block;
        }

        public boolean isAir() {
            return owner.isAir(asState());
        }

        public int getLightEmission() {
            if (lightEmission < 0) lightEmission = owner.properties.lightEmission.applyAsInt(asState());
            return lightEmission;
        }

        public boolean emissiveRendering() {
            // Always false here, while Minecraft asks the emissive-rendering predicate set in the
            // block's properties.
            return false;
        }

        public boolean canOcclude() {
            // Minecraft answers from the properties' occlusion flag alone; this stub also requires
            // the block's shape to be a full block.
            return owner.properties.canOcclude && owner.getShape(asState(), EmptyBlockGetter.INSTANCE, BlockPos.ZERO).isFullBlock();
        }

        public boolean blocksMotion() {
            return owner.properties.hasCollision && !owner.properties.liquid && !owner.getCollisionShape(asState(), EmptyBlockGetter.INSTANCE, BlockPos.ZERO).isEmpty();
        }

        public MapColor getMapColor(BlockGetter level, BlockPos pos) {
            return owner.properties.mapColor.apply(asState());
        }

        public SoundType getSoundType() {
            return owner.properties.soundType;
        }

        public long getSeed(BlockPos pos) {
            long seed = (long) pos.getX() * 3129871L ^ (long) pos.getZ() * 116129781L ^ pos.getY();
            return seed * seed * 42317861L + seed * 11L >> 16;
        }

        public VoxelShape getShape(BlockGetter level, BlockPos pos) {
            return owner.getShape(asState(), level, pos);
        }

        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
            return owner.getCollisionShape(asState(), level, pos);
        }

        public boolean isCollisionShapeFullBlock(BlockGetter level, BlockPos pos) {
            return getCollisionShape(level, pos).isFullBlock();
        }

        public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction face) {
            // Ignores the face asked about and only checks for a full-block shape, whereas
            // Minecraft tests whether that particular face of the shape can give support.
            return owner.getShape(asState(), level, pos).isFullBlock();
        }

        public FluidState getFluidState() {
            return owner.getFluidState(asState());
        }

        public RenderShape getRenderShape() {
            return owner.getRenderShape(asState());
        }

        public boolean hasBlockEntity() {
            return owner instanceof net.minecraft.world.level.block.EntityBlock;
        }

        public PushReaction getPistonPushReaction() {
            return owner.properties.pushReaction;
        }

        public float getDestroySpeed(BlockGetter level, BlockPos pos) {
            return owner.properties.destroyTime;
        }

        public boolean canBeReplaced(BlockPlaceContext context) {
            return owner.canBeReplaced(asState(), context);
        }

        public boolean canBeReplaced() {
            return owner.properties.replaceable;
        }

        public boolean canSurvive(LevelReader level, BlockPos pos) {
            return owner.canSurvive(asState(), level, pos);
        }

        public BlockState updateShape(LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction,
                BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
            return owner.updateShape(asState(), level, ticks, pos, direction, neighbourPos, neighbourState, random);
        }

        public void handleNeighborChanged(Level level, BlockPos pos, Block neighborBlock, boolean movedByPiston) {
            // Always passes a null orientation, unlike Minecraft's method, which forwards the
            // orientation its caller gives.
            owner.neighborChanged(asState(), level, pos, neighborBlock, null, movedByPiston);
        }

        public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
            owner.onPlace(asState(), level, pos, oldState, movedByPiston);
        }

        public void tick(ServerLevel level, BlockPos pos, RandomSource random) {
            owner.tick(asState(), level, pos, random);
        }

        public void attack(Level level, BlockPos pos, Player player) {
            owner.attack(asState(), level, pos, player);
        }

        public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
            return owner.useWithoutItem(asState(), level, hit.getBlockPos(), player, hit);
        }

        public void entityInside(Level level, BlockPos pos, Entity entity) {
            owner.entityInside(asState(), level, pos, entity);
        }

        public boolean isSignalSource() {
            return owner.isSignalSource(asState());
        }

        public int getSignal(BlockGetter level, BlockPos pos, Direction direction) {
            return owner.getSignal(asState(), level, pos, direction);
        }
    }
}
