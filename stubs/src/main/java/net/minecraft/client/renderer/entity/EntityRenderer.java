// Stand-in for Minecraft's EntityRenderer (not the real code): every entity is drawn alike: its model
// through entity_cutout with its texture, untinted, and its name tag.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;

public class EntityRenderer {
    public EntityRenderState createRenderState(Entity entity, float partialTicks) {
        EntityRenderState state = new EntityRenderState();
        extractRenderState(entity, state, partialTicks);
        finalizeRenderState(entity, state);
        return state;
    }

    /** Block and sky light at the entity's eyes. */
    public final int getPackedLightCoords(Entity entity, float partialTicks) {
        // Here partialTicks is ignored and fire adds no light, unlike Minecraft, which samples at
        // the interpolated light probe position and gives a burning entity block light 15.
        BlockPos pos = BlockPos.containing(entity.getEyePosition());
        Level level = entity.level();
        return LightCoordsUtil.pack(level.getBrightness(LightLayer.BLOCK, pos), level.getBrightness(LightLayer.SKY, pos));
    }

    public void extractRenderState(Entity entity, EntityRenderState state, float partialTicks) {
        state.entityType = entity.getType();
        // The current position is taken, not interpolated by partialTicks as Minecraft does.
        state.x = entity.getX();
        state.y = entity.getY();
        state.z = entity.getZ();
        state.lightCoords = getPackedLightCoords(entity, partialTicks);
        state.nameTag = entity.hasCustomName() || entity instanceof Player ? entity.getDisplayName() : null;
        state.shadowRadius = Math.min(entity.getBbWidth(), 2.0f) * 0.5f;
    }

    /** A shadow piece on the first full block at or below the feet, in each column within the radius. */
    protected void finalizeRenderState(Entity entity, EntityRenderState state) {
        float radius = state.shadowRadius;
        Level level = entity.level();
        int feetY = (int) Math.floor(state.y);
        for (int x = (int) Math.floor(state.x - radius); radius > 0 && x <= (int) Math.floor(state.x + radius); x++) {
            for (int z = (int) Math.floor(state.z - radius); z <= (int) Math.floor(state.z + radius); z++) {
                for (int y = feetY; y >= feetY - 1; y--) {
                    BlockPos below = new BlockPos(x, y, z);
                    if (!level.getBlockState(below).isCollisionShapeFullBlock(level, below)) continue;
                    float top = y + 1 - (float) state.y;
                    state.shadowPieces.add(new EntityRenderState.ShadowPiece((float) (x - state.x), top, (float) (z - state.z), Math.max(0, 0.5f + top / 4)));
                    break;
                }
            }
        }
    }

    public void submit(EntityRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        var id = BuiltInRegistries.ENTITY_TYPE.getKey(state.entityType);
        // Every entity type gets one generic model here, where Minecraft uses each type's own
        // renderer and model.
        collector.submitModel(new Model(id.toString()), poseStack, RenderTypes.entityCutout(id.withPath("textures/entity/" + id.getPath() + ".png")),
                state.lightCoords, OverlayTexture.NO_OVERLAY, -1, null);
        if (state.nameTag != null) collector.submitNameTag(poseStack, state.nameTag, state.lightCoords);
    }
}
