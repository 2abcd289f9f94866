// Stand-in for Minecraft's BlockStateModelSet (not the real code): the model of every block state.
// Each drawn block is a plain cube: per face one quad, its sprite named after the block
// ("minecraft:block/stone"), UVs across the whole sprite, untinted but for the grass block's top.
// Blocks that are not drawn as a model (air, liquids, moving pistons, chests) have no parts.
package net.minecraft.client.resources.model;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.builders.UVPair;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;

public class BlockStateModelSet {
    /** Corners of each face (in Direction order), seen from outside, counter-clockwise from the top left. */
    private static final float[][][] CORNERS = {
            {{0, 0, 1}, {0, 0, 0}, {1, 0, 0}, {1, 0, 1}},
            {{0, 1, 0}, {0, 1, 1}, {1, 1, 1}, {1, 1, 0}},
            {{1, 1, 0}, {1, 0, 0}, {0, 0, 0}, {0, 1, 0}},
            {{0, 1, 1}, {0, 0, 1}, {1, 0, 1}, {1, 1, 1}},
            {{0, 1, 0}, {0, 0, 0}, {0, 0, 1}, {0, 1, 1}},
            {{1, 1, 1}, {1, 0, 1}, {1, 0, 0}, {1, 1, 0}}};
    /** The UV (0..1 across the sprite) of each corner, in the same order. */
    private static final float[][] CORNER_UV = {{0, 0}, {0, 1}, {1, 1}, {1, 0}};

    private final TextureAtlas atlas;
    private final Map<BlockState, BlockStateModel> models = new HashMap<>();

    public BlockStateModelSet(TextureAtlas atlas) {
        this.atlas = atlas;
    }

    /** Its top at {@code top} (1 for a full block), the sprite across all of it. */
    public static BakedQuad cubeQuad(Direction face, float top, TextureAtlasSprite sprite, ChunkSectionLayer layer, int tintIndex) {
        Vector3f[] corners = new Vector3f[4];
        long[] uvs = new long[4];
        for (int i = 0; i < 4; i++) {
            float[] corner = CORNERS[face.ordinal()][i];
            corners[i] = new Vector3f(corner[0], corner[1] * top, corner[2]);
            uvs[i] = UVPair.pack(sprite.getU(CORNER_UV[i][0]), sprite.getV(CORNER_UV[i][1]));
        }
        return new BakedQuad(corners, uvs, face, new BakedQuad.MaterialInfo(sprite, layer, tintIndex));
    }

    public BlockStateModel get(BlockState state) {
        return models.computeIfAbsent(state, this::bake);
    }

    public Material.Baked getParticleMaterial(BlockState state) {
        return new Material.Baked(spriteOf(state.getBlock()), false);
    }

    private TextureAtlasSprite spriteOf(Block block) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        if (id == null) id = Identifier.withDefaultNamespace("missingno");
        return atlas.getSprite(id.withPath("block/" + id.getPath()));
    }

    private BlockStateModel bake(BlockState state) {
        if (state.getRenderShape() != RenderShape.MODEL) return (random, parts) -> {};
        TextureAtlasSprite sprite = spriteOf(state.getBlock());
        ChunkSectionLayer layer = state.canOcclude() ? ChunkSectionLayer.SOLID : ChunkSectionLayer.CUTOUT;
        Map<Direction, List<BakedQuad>> quads = new EnumMap<>(Direction.class);
        for (Direction face : Direction.values()) {
            quads.put(face, List.of(cubeQuad(face, 1, sprite, layer, state.is(Blocks.GRASS_BLOCK) && face == Direction.UP ? 0 : -1)));
        }
        BlockStateModelPart part = face -> face == null ? List.of() : quads.get(face);
        return (random, parts) -> parts.add(part);
    }
}
