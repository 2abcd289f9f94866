package com.sollerix.phantomblocks.ghost;

import com.sollerix.phantomblocks.block.CamoBlock;
import com.sollerix.phantomblocks.mixin.SpriteContentsAccessor;
import com.mojang.blaze3d.platform.NativeImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.ARGB;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * Finds what a camo block should look like.
 *
 * <p>It borrows a neighbour's model quad, keeping its texture, UV layout and tint.
 */
public final class Camo {

    /**
     * How many camo-to-camo hops to follow before giving up.
     */
    private static final int MAX_HOPS = 16;

    /**
     * Fixed seed so model parts are picked the same way every time.
     */
    private static final long VARIANT_SEED = 42L;

    /**
     * Each thread gets its own generator, and quadOf reseeds it before every use. Without the
     * reseed, repeated calls on one thread would pick different model variants.
     */
    private static final ThreadLocal<RandomSource> RANDOM =
            ThreadLocal.withInitial(() -> RandomSource.create(VARIANT_SEED));

    /**
     * No colour wash. Keeps the texture's own colour.
     */
    private static final int NO_TINT = -1;

    /**
     * -1 is 0xffffffff, opaque white with every channel at 255, so a colour multiplied by it stays
     * the same.
     */
    private static final int WHITE = -1;

    /**
     * Light value when the level cannot tell.
     */
    public static final int NO_LIGHT = -1;

    /**
     * Last real disguise per block - the fallback when a camo's fixed neighbours are all camos.
     */
    private static final ConcurrentHashMap<Long, Remembered> LAST_DISGUISE =
            new ConcurrentHashMap<>();

    private static final ConcurrentHashMap<TextureAtlasSprite, Integer> AVERAGES =
            new ConcurrentHashMap<>();

    /**
     * Bumped on clear and on forget so thread-local dedup cannot use stale entries.
     */
    private static volatile int generation;

    /**
     * Key of the last entry this thread wrote to LAST_DISGUISE. Lets remember skip rewriting an
     * identical entry.
     */
    private static final class LastWrite {
        int generation = -1;
        long pos = Long.MIN_VALUE;
        BlockState state;
        Direction face;
    }

    private static final ThreadLocal<LastWrite> LAST_WRITE =
            ThreadLocal.withInitial(LastWrite::new);

    /**
     * Reused per thread and cleared before each collect, so no list is allocated for every quad.
     */
    private static final ThreadLocal<List<BlockStateModelPart>> PARTS =
            ThreadLocal.withInitial(ArrayList::new);

    /**
     * Camo positions this thread's current walk found nothing from, with the most hops it had
     * there. Fewer hops find nothing either, so the walk does not explore them again.
     */
    private static final ThreadLocal<Map<Long, Integer>> FRUITLESS =
            ThreadLocal.withInitial(HashMap::new);

    private Camo() {
    }

    /**
     * What {@code state} at {@code pos} should look like, or null if it is not a camo or has
     * nothing to show.
     */
    public static @Nullable Disguise disguiseFor(
        BlockGetter level,
        BlockPos pos,
        BlockState state,
        @Nullable Direction quadFace,
        boolean quadIsTinted
    ) {
        // Non-camo states are never disguised.
        if (!(state.getBlock() instanceof CamoBlock camo)) {
            return null;
        }

        // The hop budget bounds the walk through chains of camo neighbours.
        Stolen stolen = resolve(level, pos, state, MAX_HOPS);
        if (stolen != null) {
            remember(pos, stolen);
        } else {
            // Nothing found now -> last real disguise.
            Remembered kept = recall(level, pos);
            if (kept != null) {
                // The source sits opposite the stored face: the face points from the source toward
                // this camo.
                stolen = new Stolen(kept.state(), pos.relative(kept.face().getOpposite()), kept.face());
            }
        }
        if (stolen == null) {
            VeilTrace.camouflaged(state.getBlock(), "nothing - found no neighbour worth copying", "its own", NO_TINT);
            return null;
        }

        // A one-layer camo draws only untinted quads and may swap to the neighbour on the face
        // being drawn.
        boolean oneLayer = camo.oneLayer();

        // When drawing a face other than the source's, the block touching that face wins if it is
        // worth copying. Otherwise the earlier source stays.
        if (oneLayer && quadFace != null && stolen.face.getOpposite() != quadFace) {
            Stolen against = firstWorthCopying(level, pos, List.of(quadFace), camo);
            if (against != null) {
                stolen = against;
            }
        }

        // A one-layer camo never asks for a tinted quad.
        boolean wantTinted = quadIsTinted && !oneLayer;
        // Face-for-face camos copy the source's quad on the face being drawn. Others always copy
        // the face that touches the camo.
        Direction wanted = quadFace != null && camo.copiesFaceForFace(stolen.face)
            ? quadFace : stolen.face;

        BakedQuad quad = quadOf(stolen.state, wanted, wantTinted);
        // Untinted requests fall back to the source's touching face first.
        if (quad == null && wantTinted) {
            // A tinted slot with no tinted quad to copy shows nothing.
            return null;
        }
        if (quad == null) {
            quad = quadOf(stolen.state, stolen.face, false);
        }
        if (quad != null) {
            int tint = tintOf(level, stolen, quad);
            VeilTrace.camouflaged(state.getBlock(), stolen.state.getBlock(), quad.materialInfo().sprite().contents().name(), tint);
            // The UV layout is kept only when the copied quad faces the same way as the slot.
            // Otherwise the renderer gets null.
            CamoUv layout = quad.direction() != quadFace ? null : CamoUv.of(quad);
            return new Disguise(
                    stolen.state,
                    quad.materialInfo().sprite(),
                    layout,
                    tint,
                    lightOn(level, stolen),
                        quad.materialInfo().layer()
            );
        }

        // Nothing drawn on this face: fall back to the particle sprite.
        VeilTrace.camouflaged(state.getBlock(), stolen.state.getBlock() + " - but it draws nothing on that face", "its particle", NO_TINT);
        Minecraft minecraft = Minecraft.getInstance();
        // Particle fallback has no layout, no tint and no layer.
        return minecraft == null ? null : new Disguise(
                stolen.state,
                minecraft.getModelManager().getBlockStateModelSet().getParticleMaterial(stolen.state).sprite(),
                    null,
                    NO_TINT,
                lightOn(level, stolen),
                    null
        );
    }

    /**
     * Whether this spare-overlay quad has no visible disguise to show.
     */
    public static boolean isEmptySpareLayer(
        BlockGetter level,
        BlockPos pos,
        BlockState state,
        @Nullable Direction quadFace,
        boolean quadIsTinted
    ) {
        // Only a tinted quad of a multi-layer camo can be the spare overlay. It is empty when no
        // tinted disguise exists for it.
        return quadIsTinted
            && state.getBlock() instanceof CamoBlock camo
            && !camo.oneLayer()
            && disguiseFor(level, pos, state, quadFace, true) == null;
    }

    /**
     * The block state this camo currently imitates, or null.
     */
    public static @Nullable BlockState imitatedState(BlockGetter level, BlockPos pos, BlockState state) {
        // Resolving also refreshes the remembered disguise for this position.
        Stolen stolen = resolve(level, pos, state, MAX_HOPS);
        if (stolen != null) {
            remember(pos, stolen);
            return stolen.state;
        }
        if (!(state.getBlock() instanceof CamoBlock)) {
            return null;
        }
        Remembered kept = recall(level, pos);
        return kept == null ? null : kept.state();
    }

    /**
     * Drops only the in-memory entry. recall can still answer from the worn value stored for this
     * position.
     */
    public static void forget(BlockPos pos) {
        LAST_DISGUISE.remove(pos.asLong());
        generation++;
    }

    /**
     * Order: this process's memory first, then the worn value stored on the level.
     */
    private static @Nullable Remembered recall(BlockGetter level, BlockPos pos) {
        Remembered kept = LAST_DISGUISE.get(pos.asLong());
        if (kept != null) {
            return kept;
        }
        CamoPin.Painted worn = CamoWorn.at(level, pos);
        return worn == null ? null : new Remembered(worn.state(), worn.face());
    }

    /**
     * Server only: store the current real disguise so later rebuilds do not follow camo
     * neighbours.
     */
    public static void settle(Level level, BlockPos pos, BlockState state) {
        // Only the server writes worn values; client calls and non-camo states do nothing.
        if (level.isClientSide() || !(state.getBlock() instanceof CamoBlock)) {
            return;
        }
        Stolen stolen = resolve(level, pos, state, MAX_HOPS);
        // Pinned paint is already answered by CamoPin first, so it is not copied into the worn
        // value.
        if (stolen != null && !stolen.pinned()) {
            CamoWorn.set(level, pos, new CamoPin.Painted(stolen.state(), stolen.face()));
        }
    }

    private static void remember(BlockPos pos, Stolen stolen) {
        long key = pos.asLong();
        LastWrite last = LAST_WRITE.get();
        // Same thread, same generation and same position, state and face: the map already holds
        // this entry.
        if (last.generation == generation
            && last.pos == key
            && last.state == stolen.state
            && last.face == stolen.face) {
            return;
        }
        // Capped at 8192 entries by clearing everything. The generation bump makes every thread's
        // LastWrite stale, so the next call writes again.
        if (LAST_DISGUISE.size() > 8192) {
            LAST_DISGUISE.clear();
            generation++;
        }
        last.generation = generation;
        last.pos = key;
        last.state = stolen.state;
        last.face = stolen.face;
        LAST_DISGUISE.put(key, new Remembered(stolen.state, stolen.face));
    }

    private record Remembered(BlockState state, Direction face) {
    }

    /**
     * Pinned paint first, then this block's sources, then its fallback position.
     */
    private static @Nullable Stolen resolve(BlockGetter level, BlockPos pos, BlockState state, int hopsLeft) {
        // Only a new walk starts with every hop, so the last walk's dead ends are dropped.
        if (hopsLeft == MAX_HOPS) {
            FRUITLESS.get().clear();
        }
        // Pinned paint beats every neighbour.
        if (state.getBlock() instanceof CamoBlock) {
            CamoPin.Painted painted = CamoPin.at(level, pos);
            if (painted != null) {
                return new Stolen(
                        painted.state(),
                        pos.relative(painted.face().getOpposite()),
                        painted.face(),
                        true
                );
            }
        }

        Stolen found = resolveHere(level, pos, state, hopsLeft);
        if (found != null) {
            remember(pos, found);
            return found;
        }

        if (state.getBlock() instanceof CamoBlock camo) {
            BlockPos elsewhere = camo.fallbackFrom(pos, state);
            // The fallback position is tried once with one hop fewer. It goes through resolveHere,
            // so pins at that position are not consulted.
            return elsewhere == null || hopsLeft <= 0
                ? null
                : resolveHere(level, elsewhere, level.getBlockState(elsewhere), hopsLeft - 1);
        }
        return null;
    }

    /**
     * A source for this block slot.
     */
    private static @Nullable Stolen resolveHere(BlockGetter level, BlockPos pos, BlockState state, int hopsLeft) {
        if (state.getBlock() instanceof CamoBlock camo) {
            List<Direction> sources = camo.camoSources(state);
            // Clamped so subList never runs past the list when primarySources exceeds the source
            // count.
            int primary = Math.min(camo.primarySources(state), sources.size());

            // A clicked face counts only if it is one of this state's sources.
            if (camo.prefersClickedFace()) {
                Direction aimed = CamoFace.at(level, pos);
                if (aimed != null && sources.contains(aimed)) {
                    Stolen wanted = firstWorthCopying(level, pos, List.of(aimed), camo);
                    if (wanted != null) {
                        return wanted;
                    }
                }
            }

            // Order: clicked face, primary sources, camo neighbours, then the remaining sources.
            Stolen best = firstWorthCopying(level, pos, sources.subList(0, primary), camo);
            if (best != null) {
                return best;
            }

            // Each recursive step spends one hop. Camos that point at each other therefore stop
            // after at most MAX_HOPS steps, and a neighbour already found fruitless is skipped.
            if (hopsLeft > 0) {
                for (Direction direction : sources) {
                    BlockPos next = pos.relative(direction);
                    BlockState neighbour = level.getBlockState(next);
                    if (neighbour.getBlock() instanceof CamoBlock) {
                        // Settled camo state beats copying through another block.
                        Remembered settled = recall(level, next);
                        if (settled != null) {
                            return new Stolen(settled.state(), next, direction.getOpposite());
                        }

                        // Nothing changes while a walk finds nothing, so a dead end stays one.
                        Map<Long, Integer> fruitless = FRUITLESS.get();
                        if (fruitless.getOrDefault(next.asLong(), -1) >= hopsLeft - 1) {
                            continue;
                        }
                        Stolen through = resolve(level, next, neighbour, hopsLeft - 1);
                        if (through != null) {
                            return through;
                        }
                        fruitless.merge(next.asLong(), hopsLeft - 1, Math::max);
                    }
                }
            }

            // The remaining sources are used only when no camo neighbour gave an answer.
            return firstWorthCopying(level, pos, sources.subList(primary, sources.size()), camo);
        }
        return null;
    }

    /**
     * True for a non-camo neighbour the asking camo also accepts.
     */
    private static boolean sameShapeAndReal(CamoBlock asking, BlockState neighbour) {
        return !(neighbour.getBlock() instanceof CamoBlock) && asking.alsoWorthCopying(neighbour);
    }

    /**
     * The block a camo should imitate. Majority wins. Ties keep source order.
     */
    private static Stolen firstWorthCopying(BlockGetter level, BlockPos pos, List<Direction> directions, CamoBlock asking) {
        // The winner changes only on a strictly higher count, so the first block to reach the top
        // count wins ties. For example, stone, dirt, dirt gives dirt (2 to 1), while stone, dirt
        // gives stone.
        Map<Block, Integer> votes = new HashMap<>();
        Block winner = null;
        int best = 0;
        for (Direction direction : directions) {
            BlockState neighbour = level.getBlockState(pos.relative(direction));
            if (!worthPickingUp(neighbour) && !sameShapeAndReal(asking, neighbour)) {
                continue;
            }
            int count = votes.merge(neighbour.getBlock(), 1, Integer::sum);
            if (count > best) {
                best = count;
                winner = neighbour.getBlock();
            }
        }
        if (winner == null) {
            return null;
        }
        // Second pass: the first direction holding the winning block supplies position and face,
        // keeping source order.
        for (Direction direction : directions) {
            BlockPos at = pos.relative(direction);
            BlockState neighbour = level.getBlockState(at);
            if (neighbour.getBlock() == winner && (worthPickingUp(neighbour) || sameShapeAndReal(asking, neighbour))) {
                return new Stolen(neighbour, at, direction.getOpposite());
            }
        }
        return null;
    }

    /**
     * The quad the model puts on this face, for its UV layout and texture.
     */
    private static @Nullable BakedQuad quadOf(BlockState state, @Nullable Direction face, boolean wantTinted) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft == null || face == null) {
            return null;
        }

        BlockStateModel model = minecraft.getModelManager().getBlockStateModelSet().get(state);
        List<BlockStateModelPart> parts = PARTS.get();
        parts.clear();
        RandomSource random = RANDOM.get();
        // Same seed on every call means the same parts are collected for the same state.
        random.setSeed(VARIANT_SEED);
        model.collectParts(random, parts);

        BakedQuad anyKind = null;
        for (BlockStateModelPart part : parts) {
            for (BakedQuad quad : part.getQuads(face)) {
                // Parsed as (tintIndex != NO_TINT) == wantTinted: a quad matches when its
                // tinted-ness equals the request. The first quad of any kind is kept as a
                // fallback.
                if (quad.materialInfo().tintIndex() != NO_TINT == wantTinted) {
                    return quad;
                }
                if (anyKind == null) {
                    anyKind = quad;
                }
            }
        }
        // A tinted request never gets an untinted quad.
        return wantTinted ? null : anyKind;
    }

    /**
     * How that quad of that borrowed block would be tinted where it now stands.
     */
    private static int tintOf(BlockGetter level, Stolen stolen, BakedQuad quad) {
        int tintIndex = quad.materialInfo().tintIndex();
        Minecraft minecraft = Minecraft.getInstance();
        if (tintIndex == NO_TINT || minecraft == null) {
            return WHITE;
        }
        // Position-dependent biome tints need the source position, not ours.
        if (!(level instanceof BlockAndTintGetter tinted)) {
            return WHITE;
        }
        BlockTintSource source = minecraft.getBlockColors().getTintSource(stolen.state, tintIndex);
        if (source == null) {
            return WHITE;
        }
        // Alpha forced to opaque so the tint can be used as a full ARGB colour.
        return source.colorInWorld(stolen.state, tinted, stolen.pos) | 0xff000000;
    }

    /**
     * The colour a block has once tinted - what it reads as from far away.
     */
    private static int colourOf(BlockGetter level, BlockPos pos, Stolen stolen) {
        BakedQuad face = quadOf(stolen.state, stolen.face, true);
        if (face == null) {
            face = quadOf(stolen.state, stolen.face, false);
        }
        if (face != null) {
            int average = averageOf(face.materialInfo().sprite());
            if (average != 0) {
                return multiply(average, tintOf(level, stolen, face));
            }
        }
        return stolen.state.getMapColor(level, pos).col | 0xff000000;
    }

    private static int averageOf(TextureAtlasSprite sprite) {
        Integer known = AVERAGES.get(sprite);
        if (known != null) {
            return known;
        }

        int average = 0;
        try {
            SpriteContents contents = sprite.contents();
            NativeImage image = ((SpriteContentsAccessor) contents).phantomBlocks$image();
            int width = contents.width();
            int height = Math.min(contents.height(), width);
            long red = 0;
            long green = 0;
            long blue = 0;
            long counted = 0;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int pixel = image.getPixel(x, y);
                    if (ARGB.alpha(pixel) >= 8) {
                        red += ARGB.red(pixel);
                        green += ARGB.green(pixel);
                        blue += ARGB.blue(pixel);
                        counted++;
                    }
                }
            }
            if (counted > 0) {
                average = 0xff000000
                    | (int) (red / counted) << 16
                    | (int) (green / counted) << 8
                    | (int) (blue / counted);
            }
        } catch (RuntimeException | LinkageError unreadable) {
            average = 0;
        }

        if (AVERAGES.size() > 1024) {
            AVERAGES.clear();
        }
        AVERAGES.put(sprite, average);
        return average;
    }

    private static int multiply(int base, int over) {
        return 0xff000000
            | ARGB.red(base) * ARGB.red(over) / 255 << 16
            | ARGB.green(base) * ARGB.green(over) / 255 << 8
            | ARGB.blue(base) * ARGB.blue(over) / 255;
    }

    /**
     * face is the source's face turned toward the camo. pinned marks values that came from
     * CamoPin.
     */
    private record Stolen(BlockState state, BlockPos pos, Direction face, boolean pinned) {
        Stolen(BlockState state, BlockPos pos, Direction face) {
            this(state, pos, face, false);
        }
    }

    /**
     * uv is null when the layout does not apply. layer is null for the particle fallback. light
     * may be NO_LIGHT.
     */
    public record Disguise(
        BlockState state,
        @Nullable TextureAtlasSprite sprite,
        @Nullable CamoUv uv,
        int tint,
        int light,
        @Nullable ChunkSectionLayer layer
    ) {
    }

    private static int lightOn(BlockGetter level, Stolen stolen) {
        if (level instanceof BlockAndTintGetter lit) {
            // The cell the source's face points at, which for a direct neighbour is the camo's own
            // cell.
            BlockPos self = stolen.pos.relative(stolen.face);
            return LightCoordsUtil.pack(lit.getBrightness(LightLayer.BLOCK, self),
                    lit.getBrightness(LightLayer.SKY, self));
        }
        return NO_LIGHT;
    }

    /**
     * A solid block, or any non-air block with a collision shape.
     */
    public static boolean worthPickingUp(BlockState state) {
        // Judged by the block's default state, so state-dependent shapes are ignored. Camos and
        // air never qualify.
        return worthCopying(state) ||
                (!state.isAir()
                        && !(state.getBlock() instanceof CamoBlock)
                        && !state.getBlock().defaultBlockState()
                        .getCollisionShape(EmptyBlockGetter.INSTANCE, BlockPos.ZERO).isEmpty());
    }

    /**
     * Full-cube collision of the default state; camos and air excluded.
     */
    public static boolean worthCopying(BlockState state) {
        return !state.isAir()
                && !(state.getBlock() instanceof CamoBlock)
                && state.getBlock().defaultBlockState()
                .isCollisionShapeFullBlock(EmptyBlockGetter.INSTANCE, BlockPos.ZERO);
    }
}
