// Stand-in for Minecraft's Level (not the real code): a small flat world of loaded chunks, with
// block updates, scheduled ticks, plain block and sky light, entities, sounds and explosions.
package net.minecraft.world.level;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

public abstract class Level implements LevelReader, ScheduledTickAccess {
    /** Chunks -2..1 on both axes: blocks -32..31; heights 0..127. */
    public static final int MIN_CHUNK = -2;
    public static final int MAX_CHUNK = 1;
    public static final int MIN_Y = 0;
    public static final int HEIGHT = 128;

    protected final Map<Long, LevelChunk> chunks = new LinkedHashMap<>();
    /**
     * A fixed seed gives every run the same random numbers, unlike Minecraft, whose level random
     * is not seeded this way.
     */
    protected final RandomSource random = RandomSource.create(20260101L);
    protected final List<Entity> entities = new ArrayList<>();
    protected final Set<BlockPos> externalPower = new HashSet<>();
    private final boolean clientSide;
    private final List<Tick> ticks = new ArrayList<>();
    private final LightEngine light = new LightEngine();
    protected long gameTime;
    private int updateDepth;

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
        for (int x = MIN_CHUNK; x <= MAX_CHUNK; x++) {
            for (int z = MIN_CHUNK; z <= MAX_CHUNK; z++) chunks.put(chunkKey(x, z), new LevelChunk(this, x, z));
        }
    }

    private static long chunkKey(int x, int z) {
        return (long) x << 32 | (z & 0xFFFFFFFFL);
    }

    @Override
    public boolean isClientSide() {
        return clientSide;
    }

    public @Nullable MinecraftServer getServer() {
        return null;
    }

    public Iterable<LevelChunk> getChunks() {
        return chunks.values();
    }

    public boolean isInWorldBounds(BlockPos pos) {
        // In bounds here means inside one of the sixteen chunks made at start; Minecraft checks
        // build height and a horizontal limit of 30,000,000 blocks, not loaded chunks.
        return pos.getY() >= MIN_Y && pos.getY() < MIN_Y + HEIGHT && chunks.containsKey(chunkKey(pos.getX() >> 4, pos.getZ() >> 4));
    }

    public LevelChunk getChunk(BlockPos pos) {
        LevelChunk chunk = chunks.get(chunkKey(pos.getX() >> 4, pos.getZ() >> 4));
        // Minecraft would load or generate the chunk here instead of throwing.
        if (chunk == null) throw new IllegalArgumentException("Outside the stand-in world: " + pos);
        return chunk;
    }

    public LevelChunk getChunk(int x, int z) {
        return chunks.get(chunkKey(x, z));
    }

    @Override
    public @Nullable ChunkAccess getChunk(int x, int z, ChunkStatus status, boolean load) {
        return chunks.get(chunkKey(x, z));
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        // Plain air is returned here; Minecraft returns void air outside the build height.
        if (!isInWorldBounds(pos)) return Blocks.AIR.defaultBlockState();
        return getChunk(pos).getBlockState(pos);
    }

    @Override
    public FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    @Override
    public @Nullable BlockEntity getBlockEntity(BlockPos pos) {
        return isInWorldBounds(pos) ? getChunk(pos).getBlockEntity(pos) : null;
    }

    public boolean removeBlock(BlockPos pos, boolean movedByPiston) {
        BlockState air = getFluidState(pos).createLegacyBlock();
        return setBlock(pos, air, Block.UPDATE_ALL | (movedByPiston ? Block.UPDATE_MOVE_BY_PISTON : 0));
    }

    public boolean destroyBlock(BlockPos pos, boolean drop, @Nullable Entity breaker) {
        BlockState state = getBlockState(pos);
        // No break particles or sound are sent here; Minecraft fires a level event for them before
        // the block is removed.
        if (state.isAir()) return false;
        if (drop) Block.dropResources(state, this, pos, getBlockEntity(pos), breaker, net.minecraft.world.item.ItemStack.EMPTY);
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL);
    }

    /** Stores a state; with the flags, tells the block, its neighbours and the client. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (!isInWorldBounds(pos)) return false;
        pos = pos.immutable();
        LevelChunk chunk = getChunk(pos);
        BlockState old = chunk.setBlockStateRaw(pos, state);
        if (old == state) return false;
        light.changed();
        if (old.getBlock() != state.getBlock()) chunk.getBlockEntities().remove(pos);
        if (state.getBlock() instanceof EntityBlock && chunk.getBlockEntity(pos) == null) {
            addBlockEntity(chunk, pos, state);
        } else if (chunk.getBlockEntity(pos) != null) {
            chunk.getBlockEntity(pos).setBlockState(state);
        }
        blockChanged(pos, old, state, flags);
        if (clientSide) return true;
        state.onPlace(this, pos, old, (flags & Block.UPDATE_MOVE_BY_PISTON) != 0);
        // Nested updates stop past depth 256 here; Minecraft's default limit for setBlock is 512.
        if (updateDepth > 256) return true;
        updateDepth++;
        try {
            if ((flags & Block.UPDATE_NEIGHBORS) != 0) updateNeighborsAt(pos, state.getBlock());
            if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0) {
                for (Direction direction : Direction.values()) {
                    BlockPos next = pos.relative(direction);
                    BlockState neighbour = getBlockState(next);
                    BlockState updated = neighbour.updateShape(this, this, next, direction.getOpposite(), pos, state, random);
                    if (updated != neighbour) {
                        if (updated.isAir() && !neighbour.isAir()) destroyBlock(next, true, null);
                        else setBlock(next, updated, flags & ~Block.UPDATE_NEIGHBORS);
                    }
                }
            }
        } finally {
            updateDepth--;
        }
        return true;
    }

    /** A new block entity for the state, kept if its type accepts the block. */
    private void addBlockEntity(LevelChunk chunk, BlockPos pos, BlockState state) {
        BlockEntity created = ((EntityBlock) state.getBlock()).newBlockEntity(pos, state);
        if (created == null) return;
        if (created.getType().isValid(state)) {
            created.setLevel(this);
            chunk.getBlockEntities().put(pos, created);
        } else {
            System.out.println("[warn] block entity " + created.getType() + " is invalid for " + state.getBlock() + " at " + pos);
        }
    }

    /** Called after every change that took; the server sends it on to the client. */
    protected void blockChanged(BlockPos pos, BlockState old, BlockState state, int flags) {
    }

    public void updateNeighborsAt(BlockPos pos, Block changed) {
        // Neighbours are told in enum order here (down, up, north, south, west, east) and at once;
        // Minecraft uses west, east, down, up, north, south and queues the updates, which can
        // matter to redstone.
        for (Direction direction : Direction.values()) {
            BlockPos next = pos.relative(direction);
            getBlockState(next).handleNeighborChanged(this, next, changed, false);
        }
    }

    public void onChunkAttachmentChanged(LevelChunk chunk, AttachmentType<?> type, @Nullable Object value) {
    }

    // Redstone, plainly: direct signals from neighbours, and power given from the console.

    public void setExternalPower(BlockPos pos, boolean on) {
        if (on ? externalPower.add(pos.immutable()) : externalPower.remove(pos)) {
            getBlockState(pos).handleNeighborChanged(this, pos, Blocks.REDSTONE_BLOCK, false);
            updateNeighborsAt(pos, Blocks.REDSTONE_BLOCK);
        }
    }

    public int getSignal(BlockPos pos, Direction direction) {
        // Only the block's own signal counts here; Minecraft also lets a solid conducting block
        // pass on the strongest direct signal reaching it.
        return getBlockState(pos).getSignal(this, pos, direction);
    }

    public boolean hasNeighborSignal(BlockPos pos) {
        int best = externalPower.contains(pos) ? 15 : 0;
        for (Direction direction : Direction.values()) {
            BlockPos from = pos.relative(direction);
            best = Math.max(best, getSignal(from, direction));
            if (externalPower.contains(from) && !getBlockState(from).isAir()) best = 15;
        }
        return best > 0;
    }

    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        for (Tick tick : ticks) {
            if (tick.pos.equals(pos) && tick.block == block) return;
        }
        ticks.add(new Tick(pos.immutable(), block, null, gameTime + Math.max(1, delay)));
    }

    @Override
    public void scheduleTick(BlockPos pos, Fluid fluid, int delay) {
        // Fluid ticks are not de-duplicated here; Minecraft keeps at most one pending tick per
        // position and fluid, as it does for blocks.
        ticks.add(new Tick(pos.immutable(), null, fluid, gameTime + Math.max(1, delay)));
    }

    /** One game tick: due block and fluid ticks, then every entity. */
    public void tick() {
        gameTime++;
        List<Tick> due = ticks.stream().filter(tick -> tick.at <= gameTime).toList();
        ticks.removeAll(due);
        for (Tick tick : due) {
            BlockState state = getBlockState(tick.pos);
            if (tick.block != null && state.is(tick.block) && this instanceof ServerLevel server) {
                state.tick(server, tick.pos, random);
            } else if (tick.fluid != null && getFluidState(tick.pos).getType().isSame(tick.fluid) && this instanceof ServerLevel server) {
                getFluidState(tick.pos).tick(server, tick.pos, getBlockState(tick.pos));
            }
        }
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }

    public long getGameTime() {
        return gameTime;
    }

    public void setGameTime(long time) {
        gameTime = time;
    }

    /** Puts a state back as it was saved, with its block entity, telling nobody. */
    public void restoreBlock(BlockPos pos, BlockState state) {
        LevelChunk chunk = getChunk(pos);
        chunk.setBlockStateRaw(pos, state);
        if (state.getBlock() instanceof EntityBlock) addBlockEntity(chunk, pos, state);
        light.changed();
    }

    public RandomSource getRandom() {
        return random;
    }

    @Override
    public int getBrightness(LightLayer layer, BlockPos pos) {
        return light.get(layer, pos);
    }

    /** Light is worked out again on the next read. */
    public void markLightDirty() {
        light.changed();
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        entity.onAddedToLevel();
        return true;
    }

    public List<Entity> getAllEntities() {
        return entities;
    }

    public @Nullable Entity getEntity(int id) {
        for (Entity entity : entities) {
            if (entity.getId() == id) return entity;
        }
        return null;
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity != except && !entity.isRemoved() && entity.getBoundingBox().intersects(box) && predicate.test(entity)) found.add(entity);
        }
        return found;
    }

    public abstract List<? extends Player> players();

    /**
     * Sounds are dropped here; Minecraft's server level sends them to nearby players.
     */
    public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public abstract DamageSources damageSources();

    public Explosion explode(@Nullable Entity source, @Nullable DamageSource damageSource, @Nullable ExplosionDamageCalculator calculator,
            double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        // The fire flag and interaction are ignored here; in Minecraft fire sets blocks alight and
        // the interaction decides whether blocks break and drop.
        return new ServerExplosion(this, source, damageSource, calculator, x, y, z, radius).explode();
    }

    public enum ExplosionInteraction {
        TNT
    }

    private record Tick(BlockPos pos, @Nullable Block block, @Nullable Fluid fluid, long at) {
    }

    /** Plain light: block light spreads from emitters, sky light falls down open columns and spreads. */
    private final class LightEngine {
        private static final int SIZE = (MAX_CHUNK - MIN_CHUNK + 1) * 16;
        private byte[] block;
        private byte[] sky;
        private boolean dirty = true;

        void changed() {
            dirty = true;
        }

        int get(LightLayer layer, BlockPos pos) {
            if (pos.getY() >= MIN_Y + HEIGHT) return layer == LightLayer.SKY ? 15 : 0;
            if (!isInWorldBounds(pos)) return 0;
            if (dirty) compute();
            return (layer == LightLayer.SKY ? sky : block)[index(pos.getX(), pos.getY(), pos.getZ())];
        }

        private static int index(int x, int y, int z) {
            return ((y - MIN_Y) * SIZE + (z - MIN_CHUNK * 16)) * SIZE + (x - MIN_CHUNK * 16);
        }

        private void compute() {
            dirty = false;
            block = new byte[SIZE * SIZE * HEIGHT];
            sky = new byte[SIZE * SIZE * HEIGHT];
            boolean[] opaque = new boolean[SIZE * SIZE * HEIGHT];
            ArrayDeque<int[]> blockQueue = new ArrayDeque<>();
            ArrayDeque<int[]> skyQueue = new ArrayDeque<>();
            BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
            int min = MIN_CHUNK * 16;
            for (int x = min; x < min + SIZE; x++) {
                for (int z = min; z < min + SIZE; z++) {
                    boolean open = true;
                    for (int y = MIN_Y + HEIGHT - 1; y >= MIN_Y; y--) {
                        BlockState state = getBlockState(cursor.set(x, y, z));
                        int at = index(x, y, z);
                        // Light here is stopped only by occluding blocks; Minecraft also lets
                        // partly transparent blocks such as water and leaves dim it.
                        opaque[at] = state.canOcclude();
                        int emission = state.getLightEmission();
                        if (emission > 0) {
                            block[at] = (byte) emission;
                            blockQueue.add(new int[] {x, y, z});
                        }
                        if (opaque[at]) open = false;
                        if (open) {
                            sky[at] = 15;
                            skyQueue.add(new int[] {x, y, z});
                        }
                    }
                }
            }
            spread(block, opaque, blockQueue);
            spread(sky, opaque, skyQueue);
        }

        private void spread(byte[] light, boolean[] opaque, ArrayDeque<int[]> queue) {
            int min = MIN_CHUNK * 16;
            while (!queue.isEmpty()) {
                int[] at = queue.poll();
                int value = light[index(at[0], at[1], at[2])] - 1;
                if (value <= 0) continue;
                for (Direction direction : Direction.values()) {
                    int x = at[0] + direction.getStepX();
                    int y = at[1] + direction.getStepY();
                    int z = at[2] + direction.getStepZ();
                    if (x < min || x >= min + SIZE || z < min || z >= min + SIZE || y < MIN_Y || y >= MIN_Y + HEIGHT) continue;
                    int next = index(x, y, z);
                    if (opaque[next] || light[next] >= value) continue;
                    light[next] = (byte) value;
                    queue.add(new int[] {x, y, z});
                }
            }
        }
    }
}
