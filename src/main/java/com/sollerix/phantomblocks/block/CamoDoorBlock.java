package com.sollerix.phantomblocks.block;

import com.sollerix.phantomblocks.Constants;
import com.sollerix.phantomblocks.ghost.CamoLight;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

import org.jspecify.annotations.Nullable;

/**
 * A door that takes its look from the walls of its doorway, then from the floor under it or the
 * lintel over it.
 */
public class CamoDoorBlock extends DoorBlock implements CamoBlock {

    /**
     * Iron in every sound and rule, except that a hand opens it. The hand door and the hand
     * trapdoor use it.
     */
    public static final BlockSetType OPENS_BY_HAND = new BlockSetType(
            Constants.id("hand").toString(),
            true,
            BlockSetType.IRON.canOpenByWindCharge(),
            BlockSetType.IRON.canButtonBeActivatedByArrows(),
            BlockSetType.IRON.pressurePlateSensitivity(),
            BlockSetType.IRON.soundType(),
            BlockSetType.IRON.doorClose(),
            BlockSetType.IRON.doorOpen(),
            BlockSetType.IRON.trapdoorClose(),
            BlockSetType.IRON.trapdoorOpen(),
            BlockSetType.IRON.pressurePlateClickOff(),
            BlockSetType.IRON.pressurePlateClickOn(),
            BlockSetType.IRON.buttonClickOff(),
            BlockSetType.IRON.buttonClickOn());

    /** The two doorway walls are primary; the floor or lintel only comes after them. */
    private static final int WALLS = 2;

    public CamoDoorBlock(BlockSetType type, BlockBehaviour.Properties properties) {
        super(type, properties);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = super.getStateForPlacement(context);
        // Null means there is no room for the upper half, and the null is passed on so placement
        // fails.
        return state == null ? null : CamoLight.updated(context.getLevel(), context.getClickedPos(), state);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        // The vanilla door copies the lower half, light included, into the upper half. The upper
        // half takes the light of its own look instead.
        BlockPos above = pos.above();
        BlockState upper = level.getBlockState(above);
        BlockState lit = CamoLight.updated(level, above, upper);
        if (upper.getBlock() instanceof CamoDoorBlock && lit != upper) level.setBlock(above, lit, UPDATE_ALL);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos, Direction toNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        BlockState sup = super.updateShape(state, level, scheduledTickAccess, pos, toNeighbour, neighbourPos, neighbourState, random);
        // A half that lost its partner comes back as air, which passes through untouched.
        return sup.getBlock() instanceof CamoDoorBlock ? CamoLight.updatedFrom(level, pos, sup, toNeighbour) : sup;
    }

    @Override
    public List<Direction> camoSources(BlockState state) {
        // The walls stand to either side of the facing. Example: a lower half facing north gives
        // EAST, WEST, DOWN; an upper half gives EAST, WEST, UP.
        Direction facing = state.getValue(BlockStateProperties.HORIZONTAL_FACING);
        Direction beyond = state.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF) == DoubleBlockHalf.LOWER
                ? Direction.DOWN : Direction.UP;
        return List.of(facing.getClockWise(), facing.getCounterClockWise(), beyond);
    }

    @Override
    public int primarySources(BlockState state) {
        return WALLS;
    }

    @Override
    public boolean prefersClickedFace() {
        // A door is always placed against the floor, which would otherwise always beat the walls.
        return false;
    }

    @Override
    public boolean copiesFaceForFace(Direction from) {
        // Only the walls are copied face for face; the floor and lintel lend their touching face.
        return from.getAxis().isHorizontal();
    }

    @Override
    public @Nullable BlockPos fallbackFrom(BlockPos pos, BlockState state) {
        // A half with nothing to copy looks like its other half.
        return state.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF) == DoubleBlockHalf.LOWER ? pos.above() : pos.below();
    }
}
