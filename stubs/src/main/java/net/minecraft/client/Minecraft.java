// Stand-in for Minecraft's Minecraft (not the real code): the client, its level, renderers, models, colours.
package net.minecraft.client;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.resources.model.ModelManager;

import org.jspecify.annotations.Nullable;

/**
 * Unlike Minecraft, whose constructor sets the instance and builds its model manager and block
 * colours, this stub has no instance before start() and builds those on first use.
 */
public class Minecraft {
    private static @Nullable Minecraft instance;

    public @Nullable ClientLevel level;
    public final LevelRenderer levelRenderer = new LevelRenderer();
    public final Options options = new Options();
    public final GameRenderer gameRenderer = new GameRenderer();
    // Made on first use, once the game's content is registered.
    private @Nullable ModelManager modelManager;
    private @Nullable BlockColors blockColors;
    private @Nullable BlockEntityRenderDispatcher blockEntityRenderDispatcher;

    public static @Nullable Minecraft getInstance() {
        return instance;
    }

    public static Minecraft start() {
        instance = new Minecraft();
        return instance;
    }

    public void setLevel(ClientLevel level) {
        this.level = level;
    }

    public ModelManager getModelManager() {
        if (modelManager == null) modelManager = new ModelManager();
        return modelManager;
    }

    public BlockColors getBlockColors() {
        if (blockColors == null) blockColors = new BlockColors();
        return blockColors;
    }

    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() {
        if (blockEntityRenderDispatcher == null) blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
        return blockEntityRenderDispatcher;
    }
}
