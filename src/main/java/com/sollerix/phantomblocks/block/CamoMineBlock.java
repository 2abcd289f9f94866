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
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

/**
 * A mine that looks like the blocks around it. Depending on how it was made, it goes off when a
 * player hits or breaks it, or when a living entity touches it.
 */
public class CamoMineBlock extends Block implements CamoBlock {

    private static final float POWER = 4.0f;
    /**
     * Widens the touch box by 0.06 on every side, so it spans 1.12 blocks per axis. It catches
     * entities standing on the mine or pressed against it.
     */
    private static final double REACH = 0.06;

    private final boolean onBreak;
    private final boolean onTouch;

    public CamoMineBlock(BlockBehaviour.Properties properties, boolean onBreak, boolean onTouch) {
        super(properties);
        this.onBreak = onBreak;
        this.onTouch = onTouch;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return CamoLight.updated(context.getLevel(), context.getClickedPos(), defaultBlockState());
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos, Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        BlockState sup = super.updateShape(state, level, scheduledTickAccess, pos, directionToNeighbour, neighbourPos, neighbourState, random);
        return sup.getBlock() instanceof CamoMineBlock ? CamoLight.updatedFrom(level, pos, sup, directionToNeighbour) : sup;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // Whoever places the mine is blamed for what it kills. Only the server keeps traps.
        if (!level.isClientSide()) Trap.set(level, pos, placer == null ? null : placer.getUUID());
    }

    @Override
    protected void attack(BlockState state, Level level, BlockPos pos, Player player) {
        // Only the server sets the mine off.
        if (onBreak && !level.isClientSide()) goOff(level, pos, player);
        super.attack(state, level, pos, player);
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // A mine also goes off when broken, so one broken in a single hit still blows. If attack
        // already set it off, the block is gone and goOff returns early.
        if (onBreak && !level.isClientSide()) goOff(level, pos, player);
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // A mine that doesn't react to touch never reschedules, so its ticking stops here.
        if (!onTouch) return;

        AABB reach = new AABB(pos).inflate(REACH);
        // Only living entities that aren't spectators count. The first one found sets the mine off
        // and ends the polling, because the block is removed.
        for (Entity entity : level.getEntities((Entity) null, reach,
                touching -> touching instanceof LivingEntity && !touching.isSpectator())) {
            goOff(level, pos, entity);
            return;
        }

        // Nothing touching yet, look again next tick.
        level.scheduleTick(pos, this, 1);
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState previous, boolean moving) {
        super.onPlace(state, level, pos, previous, moving);
        // Starts the one-tick polling loop that tick keeps going.
        if (onTouch && !level.isClientSide()) level.scheduleTick(pos, this, 1);
    }

    /**
     * Blows the mine in place.
     *
     * <p>The mine is removed before the blast, and nothing happens if it is already gone.
     */
    private void goOff(Level level, BlockPos pos, Entity culprit) {
        // Keeps the mine from going off twice, for example when it is hit and then broken, or
        // after it has already blown.
        if (!(level.getBlockState(pos).getBlock() instanceof CamoMineBlock)) return;

        // The mine is removed before the blast, so the blast can't catch this same mine and set it
        // off again through wasExploded.
        level.removeBlock(pos, false);
        blast(level, pos, culprit);
    }

    private void blast(Level level, BlockPos pos, @Nullable Entity culprit) {
        // The blast is centred on the block horizontally, at its base. Only a living culprit
        // becomes the TNT's owner; any other culprit leaves it ownerless.
        PrimedTnt tnt = new PrimedTnt(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5,
                culprit instanceof LivingEntity living ? living : null);
        // A fuse of 0 makes the TNT explode on its next tick.
        tnt.setFuse(0);
        // Marks the TNT as this mine's blast.
        ((PhantomEntity) tnt).phantomBlocks$setTrap(Blame.Trap.MINE, Blame.variant(level), Trap.at(level, pos));
        // The mine is already gone from the level, so its look is worked out for this block at its
        // old spot.
        BlockState camo = Camo.imitatedState(level, pos, defaultBlockState());
        // The TNT takes on the imitated look when there is one. Otherwise it keeps its default
        // look.
        if (camo != null) tnt.setBlockState(camo);
        level.addFreshEntity(tnt);
    }

    @Override
    public boolean dropFromExplosion(Explosion explosion) {
        // Caught in an explosion it goes off instead of dropping.
        return false;
    }

    @Override
    public void wasExploded(ServerLevel level, BlockPos pos, Explosion explosion) {
        super.wasExploded(level, pos, explosion);
        // A mine caught in another blast goes off as well. That blast's indirect source, possibly
        // null, is the culprit.
        blast(level, pos, explosion.getIndirectSourceEntity());
    }

    @Override
    public List<Direction> camoSources(BlockState state) {
        // Lists the same six directions in the same order as the camo cubes: floor first, ceiling
        // last.
        return List.of(Direction.DOWN, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST, Direction.UP);
    }

    @Override
    public boolean copiesFaceForFace(Direction from) {
        return true;
    }

}
