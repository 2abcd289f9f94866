// Stand-in for Minecraft's BlockPos (not the real code): whole-block coordinates.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.phys.Vec3;

public class BlockPos {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    /**
     * A list shorter than three throws here and extra entries are dropped, whereas Minecraft's
     * BlockPos codec gives a parse error for any size but three.
     */
    public static final Codec<BlockPos> CODEC = Codec.INT.listOf().xmap(
            list -> new BlockPos(list.get(0), list.get(1), list.get(2)),
            pos -> List.of(pos.getX(), pos.getY(), pos.getZ()));
    /**
     * Sends three VarInts, whereas Minecraft's BlockPos stream codec sends the single packed long
     * from asLong.
     */
    public static final StreamCodec<ByteBuf, BlockPos> STREAM_CODEC = StreamCodec.of(
            (buffer, pos) -> {
                ByteBufCodecs.VAR_INT.encode(buffer, pos.getX());
                ByteBufCodecs.VAR_INT.encode(buffer, pos.getY());
                ByteBufCodecs.VAR_INT.encode(buffer, pos.getZ());
            },
            buffer -> new BlockPos(ByteBufCodecs.VAR_INT.decode(buffer), ByteBufCodecs.VAR_INT.decode(buffer),
                    ByteBufCodecs.VAR_INT.decode(buffer)));

    protected int x;
    protected int y;
    protected int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static BlockPos containing(Vec3 vec) {
        return containing(vec.x, vec.y, vec.z);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos relative(Direction direction) {
        return offset(direction.getStepX(), direction.getStepY(), direction.getStepZ());
    }

    public BlockPos above() {
        return relative(Direction.UP);
    }

    public BlockPos below() {
        return relative(Direction.DOWN);
    }

    public BlockPos immutable() {
        return this;
    }

    public Vec3 getCenter() {
        return new Vec3(x + 0.5, y + 0.5, z + 0.5);
    }

    public long asLong() {
        return asLong(x, y, z);
    }

    public static long asLong(int x, int y, int z) {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) y & 0xFFFL;
    }

    public static int getX(long packed) {
        return (int) (packed >> 38);
    }

    public static int getY(long packed) {
        return (int) (packed << 52 >> 52);
    }

    public static int getZ(long packed) {
        return (int) (packed << 26 >> 38);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockPos pos && pos.x == x && pos.y == y && pos.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    /**
     * Gives "x y z", whereas Minecraft's gives the form BlockPos{x=1, y=2, z=3}.
     */
    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            super(0, 0, 0);
        }

        public MutableBlockPos set(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        public MutableBlockPos set(BlockPos pos) {
            return set(pos.getX(), pos.getY(), pos.getZ());
        }

        public MutableBlockPos setWithOffset(BlockPos pos, Direction direction) {
            return set(pos.getX() + direction.getStepX(), pos.getY() + direction.getStepY(), pos.getZ() + direction.getStepZ());
        }

        public MutableBlockPos move(Direction direction) {
            return set(x + direction.getStepX(), y + direction.getStepY(), z + direction.getStepZ());
        }

        @Override
        public BlockPos immutable() {
            return new BlockPos(x, y, z);
        }
    }
}
