package com.sollerix.phantomblocks.block;

import com.sollerix.phantomblocks.ghost.Blame;
import com.sollerix.phantomblocks.ghost.Camo;
import com.sollerix.phantomblocks.ghost.CamoLight;
import com.sollerix.phantomblocks.ghost.PhantomEntity;
import com.sollerix.phantomblocks.ghost.Trap;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.TntBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.redstone.Orientation;

import org.jspecify.annotations.Nullable;

/**
 * TNT that looks like the blocks around it. Primed, it keeps that look and carries the trap, so
 * its kills are blamed on whoever placed it.
 */
public class CamoTntBlock extends TntBlock implements CamoBlock {

    /**
     * The same order as the camo cubes: the floor first, the ceiling last.
     */
    private static final List<Direction> AROUND = List.of(
            Direction.DOWN, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST, Direction.UP);

    public CamoTntBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = super.getStateForPlacement(context);
        return state == null ? null : CamoLight.updated(context.getLevel(), context.getClickedPos(), state);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos, Direction toNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        BlockState sup = super.updateShape(state, level, scheduledTickAccess, pos, toNeighbour, neighbourPos, neighbourState, random);
        return sup.getBlock() instanceof CamoTntBlock ? CamoLight.updatedFrom(level, pos, sup, toNeighbour) : sup;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        // Whoever places it is blamed for what it kills; placed by no one, any old culprit is
        // cleared. Only the server keeps traps.
        if (!level.isClientSide()) Trap.set(level, pos, placer == null ? null : placer.getUUID());
    }

    // The three vanilla ways TNT primes on its own are replaced, so the primed TNT is this one's.

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        // Placed into power it primes at once, unless it only changed state.
        if (!oldState.is(state.getBlock()) && level.hasNeighborSignal(pos) && phantom$prime(level, pos, state)) {
            level.removeBlock(pos, false);
        }
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, @Nullable Orientation orientation, boolean movedByPiston) {
        if (level.hasNeighborSignal(pos) && phantom$prime(level, pos, state)) level.removeBlock(pos, false);
    }

    @Override
    public void wasExploded(ServerLevel level, BlockPos pos, Explosion explosion) {
        // The blast has already removed the block, so the look is resolved for a fresh camo TNT
        // at the same spot. The one who set off that blast owns this one.
        PrimedTnt tnt = phantom$primed(level, pos, defaultBlockState(), explosion.getIndirectSourceEntity());
        // A short, random fuse, as vanilla TNT caught in a blast: an eighth to three eighths of
        // the full fuse.
        int fuse = tnt.getFuse();
        tnt.setFuse(fuse / 8 + level.getRandom().nextInt(fuse / 4));
        level.addFreshEntity(tnt);
    }

    /**
     * Primes it by power, as vanilla TNT does: only on the server, with no owner.
     */
    private boolean phantom$prime(Level level, BlockPos pos, BlockState state) {
        if (!(level instanceof ServerLevel)) return false;
        level.addFreshEntity(phantom$primed(level, pos, state, null));
        level.playSound(null, pos, SoundEvents.TNT_PRIMED, SoundSource.BLOCKS, 1.0f, 1.0f);
        return true;
    }

    /**
     * The primed TNT, wearing the imitated look and marked as this trap, not yet added.
     */
    private static PrimedTnt phantom$primed(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity owner) {
        // Centred on the block horizontally, at its base, as vanilla TNT.
        PrimedTnt tnt = new PrimedTnt(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, owner);
        BlockState camo = Camo.imitatedState(level, pos, state);
        // Without an imitated look it keeps the default TNT look, and the trap reads as plain TNT.
        if (camo != null) tnt.setBlockState(camo);
        ((PhantomEntity) tnt).phantomBlocks$setTrap(Blame.of(camo), Blame.variant(level), Trap.at(level, pos));
        return tnt;
    }

    @Override
    public List<Direction> camoSources(BlockState state) {
        return AROUND;
    }

    @Override
    public boolean copiesFaceForFace(Direction from) {
        return true;
    }
}
