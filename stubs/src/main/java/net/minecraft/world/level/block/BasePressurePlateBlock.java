// Stand-in for Minecraft's BasePressurePlateBlock (not the real code): a plate that gives power
// while something stands on it.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BasePressurePlateBlock extends Block {
    protected final BlockSetType type;

    protected BasePressurePlateBlock(BlockBehaviour.Properties properties, BlockSetType type) {
        super(properties.noCollision());
        this.type = type;
    }

    protected abstract int getSignalForState(BlockState state);

    protected abstract BlockState setSignalForState(BlockState state, int signal);

    protected abstract int getSignalStrength(Level level, BlockPos pos);

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos) {
        // Minecraft lowers the plate to half this height while it is pressed, but here the shape
        // never changes.
        return Shapes.box(0.0625, 0, 0.0625, 0.9375, 0.0625, 0.9375);
    }

    @Override
    protected Direction getSupportSide(BlockState state) {
        return Direction.DOWN;
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (!level.isClientSide() && getSignalForState(state) == 0) checkPressed(level, pos, state);
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (getSignalForState(state) > 0) checkPressed(level, pos, state);
    }

    private void checkPressed(Level level, BlockPos pos, BlockState state) {
        int signal = getSignalStrength(level, pos);
        int before = getSignalForState(state);
        if (signal != before) {
            level.setBlock(pos, setSignalForState(state, signal), UPDATE_ALL);
            // Minecraft updates neighbours both at the plate and below it, but here only the block
            // below is updated.
            level.updateNeighborsAt(pos.below(), this);
            level.playSound(null, pos, signal > 0 ? type.pressurePlateClickOn() : type.pressurePlateClickOff(),
                    SoundSource.BLOCKS, 0.3f, signal > 0 ? 0.6f : 0.5f);
        }
        if (signal > 0) level.scheduleTick(pos, this, 20);
    }

    protected static List<Entity> entitiesOn(Level level, BlockPos pos) {
        return level.getEntities(null, new AABB(pos.getX() + 0.0625, pos.getY(), pos.getZ() + 0.0625,
                pos.getX() + 0.9375, pos.getY() + 0.25, pos.getZ() + 0.9375), entity -> !entity.isSpectator());
    }

    @Override
    protected boolean isSignalSource(BlockState state) {
        return true;
    }

    @Override
    protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return getSignalForState(state);
    }
}
