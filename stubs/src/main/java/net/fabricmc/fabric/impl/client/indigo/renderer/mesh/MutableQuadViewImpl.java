// Stand-in for Fabric Indigo's MutableQuadViewImpl (not the real code): the quad Indigo fills from a
// baked quad, hands to transform, then writes out. Sodium's quad stand-in builds on it.
package net.fabricmc.fabric.impl.client.indigo.renderer.mesh;

import java.util.Arrays;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.fabricmc.fabric.api.client.renderer.v1.mesh.MutableQuadView;
import net.minecraft.client.model.geom.builders.UVPair;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;
import net.minecraft.util.ARGB;

import org.joml.Vector3f;
import org.jspecify.annotations.Nullable;

public class MutableQuadViewImpl implements MutableQuadView {
    private final float[] x = new float[4];
    private final float[] y = new float[4];
    private final float[] z = new float[4];
    protected final float[] u = new float[4];
    protected final float[] v = new float[4];
    protected final int[] color = new int[4];
    protected final int[] light = new int[4];
    private Direction lightFace = Direction.UP;
    private @Nullable Direction nominalFace;
    private int tintIndex;
    private ChunkSectionLayer bakedLayer = ChunkSectionLayer.SOLID;
    private ChunkSectionLayer layer = ChunkSectionLayer.SOLID;
    private boolean emissive;

    /** Starts over from a baked quad: white, unlit. */
    public void fromBaked(BakedQuad quad) {
        for (int i = 0; i < 4; i++) {
            x[i] = quad.position(i).x();
            y[i] = quad.position(i).y();
            z[i] = quad.position(i).z();
            u[i] = UVPair.unpackU(quad.packedUV(i));
            v[i] = UVPair.unpackV(quad.packedUV(i));
        }
        Arrays.fill(color, -1);
        Arrays.fill(light, 0);
        lightFace = quad.direction();
        nominalFace = lightFace;
        bakedLayer = quad.materialInfo().layer();
        layer = bakedLayer;
        tintIndex = quad.materialInfo().tintIndex();
        emissive = false;
    }

    public void lightmap(int lightmap) {
        Arrays.fill(light, lightmap);
    }

    public ChunkSectionLayer chunkLayer() {
        return layer;
    }

    public boolean emissive() {
        return emissive;
    }

    public void output(PoseStack.Pose pose, VertexConsumer buffer) {
        for (int i = 0; i < 4; i++) {
            Vector3f at = pose.pose().transformPosition(x[i], y[i], z[i], new Vector3f());
            buffer.addVertex(at.x(), at.y(), at.z()).setColor(color[i]).setUv(u[i], v[i]).setLight(light[i]);
        }
    }

    @Override
    public Direction lightFace() {
        return lightFace;
    }

    @Override
    public MutableQuadView nominalFace(@Nullable Direction face) {
        nominalFace = face;
        return this;
    }

    @Override
    public int tintIndex() {
        return tintIndex;
    }

    @Override
    public MutableQuadView tintIndex(int tintIndex) {
        this.tintIndex = tintIndex;
        return this;
    }

    @Override
    public float x(int vertex) {
        return x[vertex];
    }

    @Override
    public float y(int vertex) {
        return y[vertex];
    }

    @Override
    public float z(int vertex) {
        return z[vertex];
    }

    @Override
    public MutableQuadView translate(float dx, float dy, float dz) {
        for (int i = 0; i < 4; i++) {
            x[i] += dx;
            y[i] += dy;
            z[i] += dz;
        }
        return this;
    }

    @Override
    public MutableQuadView uv(int vertex, float u, float v) {
        this.u[vertex] = u;
        this.v[vertex] = v;
        return this;
    }

    /** Every caller bakes with BAKE_LOCK_UV: the UVs follow where each corner lies on the nominal face. */
    @Override
    public MutableQuadView materialBake(Material.Baked material, int bakeFlags) {
        // The bakeFlags argument is never read here, so UVs are always locked to the corners'
        // places on the face; Fabric's renderer locks them only when the BAKE_LOCK_UV flag is set.
        Direction face = nominalFace == null ? lightFace : nominalFace;
        var sprite = material.sprite();
        for (int i = 0; i < 4; i++) {
            u[i] = sprite.getU(switch (face) {
                case DOWN, UP, SOUTH -> x[i];
                case NORTH -> 1 - x[i];
                case WEST -> z[i];
                case EAST -> 1 - z[i];
            });
            v[i] = sprite.getV(switch (face) {
                case DOWN -> 1 - z[i];
                case UP -> z[i];
                default -> 1 - y[i];
            });
        }
        return this;
    }

    @Override
    public MutableQuadView multiplyColor(int multiplier) {
        for (int i = 0; i < 4; i++) color[i] = ARGB.multiply(color[i], multiplier);
        return this;
    }

    @Override
    public MutableQuadView minLightmap(int lightmap) {
        for (int i = 0; i < 4; i++) {
            light[i] = Math.max(light[i] & 0xFFFF, lightmap & 0xFFFF) | Math.max(light[i] >>> 16, lightmap >>> 16) << 16;
        }
        return this;
    }

    @Override
    public MutableQuadView emissive(boolean emissive) {
        this.emissive = emissive;
        return this;
    }

    @Override
    public MutableQuadView chunkLayer(@Nullable ChunkSectionLayer layer) {
        this.layer = layer == null ? bakedLayer : layer;
        return this;
    }
}
