// Stand-in for Minecraft's EntityRenderState (not the real code): what an entity is drawn from.
package net.minecraft.client.renderer.entity.state;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;

import org.jspecify.annotations.Nullable;

public class EntityRenderState {
    public EntityType<?> entityType;
    public double x;
    public double y;
    public double z;
    public int lightCoords;
    public @Nullable Component nameTag;
    public @Nullable Component scoreText;
    public float shadowRadius;
    public final List<ShadowPiece> shadowPieces = new ArrayList<>();

    public record ShadowPiece(float relativeX, float relativeY, float relativeZ, float alpha) {
    }
}
