// Stand-in for Minecraft's Direction (not the real code): the six faces of a block.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.StringRepresentable;

import org.jspecify.annotations.Nullable;

public enum Direction implements StringRepresentable {
    DOWN("down", 0, -1, 0),
    UP("up", 0, 1, 0),
    NORTH("north", 0, 0, -1),
    SOUTH("south", 0, 0, 1),
    WEST("west", -1, 0, 0),
    EAST("east", 1, 0, 0);

    public static final Codec<Direction> CODEC = Codec.STRING.xmap(Direction::byName, Direction::getSerializedName);
    public static final StreamCodec<ByteBuf, Direction> STREAM_CODEC =
            ByteBufCodecs.VAR_INT.map(i -> values()[i], Direction::ordinal);

    private final String name;
    private final int x;
    private final int y;
    private final int z;

    Direction(String name, int x, int y, int z) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static @Nullable Direction byName(@Nullable String name) {
        for (Direction direction : values()) {
            if (direction.name.equals(name)) return direction;
        }
        return null;
    }

    public Direction getOpposite() {
        return switch (this) {
            case DOWN -> UP;
            case UP -> DOWN;
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case EAST -> WEST;
        };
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
    public String getSerializedName() {
        return name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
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
