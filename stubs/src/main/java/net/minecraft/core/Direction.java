// Stand-in for Minecraft's Direction (not the real code): the six faces of a block.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.StringRepresentable;

import org.jspecify.annotations.Nullable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0),
    UP(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    /**
     * An unknown name decodes to null here, whereas Minecraft's Direction codec reports an error.
     */
    public static final Codec<Direction> CODEC = Codec.STRING.xmap(Direction::byName, Direction::getSerializedName);
    public static final StreamCodec<ByteBuf, Direction> STREAM_CODEC =
            ByteBufCodecs.VAR_INT.map(i -> values()[i], Direction::ordinal);

    private final int x;
    private final int y;
    private final int z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static @Nullable Direction byName(@Nullable String name) {
        for (Direction direction : values()) {
            if (direction.getSerializedName().equals(name)) return direction;
        }
        return null;
    }

    /** Opposite faces sit side by side in the order above. */
    public Direction getOpposite() {
        return values()[ordinal() ^ 1];
    }

    public Direction getClockWise() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public Direction getCounterClockWise() {
        return getClockWise().getOpposite();
    }

    public Axis getAxis() {
        return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z;
    }

    public int getStepX() {
        return x;
    }

    public int getStepY() {
        return y;
    }

    public int getStepZ() {
        return z;
    }

    public static Direction fromYRot(double degrees) {
        int quarter = Math.floorMod((int) Math.floor(degrees / 90.0 + 0.5), 4);
        return new Direction[] {SOUTH, WEST, NORTH, EAST}[quarter];
    }

    @Override
    public String toString() {
        return getSerializedName();
    }

    public enum Axis {
        X, Y, Z;

        public boolean isHorizontal() {
            return this != Y;
        }
    }

    public enum Plane {
        HORIZONTAL;

        public Direction[] faces() {
            return new Direction[] {NORTH, EAST, SOUTH, WEST};
        }
    }
}
