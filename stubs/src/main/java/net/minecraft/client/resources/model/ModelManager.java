// Stand-in for Minecraft's ModelManager (not the real code): block models and fluid looks. A fluid whose
// name says lava looks like lava; any other like water.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.FluidState;

public class ModelManager {
    private final TextureAtlas blockAtlas = new TextureAtlas();
    private final BlockStateModelSet blockStateModelSet = new BlockStateModelSet(blockAtlas);
    private final FluidModel lava = new FluidModel(sprite("lava_still"), sprite("lava_flow"), ChunkSectionLayer.SOLID, null);
    /**
     * The water tint ignores its arguments and always gives one fixed colour, unlike Minecraft,
     * where water takes the colour of the biome it lies in.
     */
    private final FluidModel water = new FluidModel(sprite("water_still"), sprite("water_flow"), ChunkSectionLayer.TRANSLUCENT,
            (state, level, pos) -> 0xFF3F76E4);

    private TextureAtlasSprite sprite(String name) {
        return blockAtlas.getSprite(Identifier.withDefaultNamespace("block/" + name));
    }

    public BlockStateModelSet getBlockStateModelSet() {
        return blockStateModelSet;
    }

    public TextureAtlas getBlockAtlas() {
        return blockAtlas;
    }

    public FluidModel getFluidModel(FluidState state) {
        Identifier id = BuiltInRegistries.FLUID.getKey(state.getType());
        return id != null && id.getPath().contains("lava") ? lava : water;
    }
}
