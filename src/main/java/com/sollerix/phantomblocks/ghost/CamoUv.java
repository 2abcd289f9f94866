/*
 * Fits u and v as linear functions of the two in-plane coordinates of a quad's face, using
 * Cramer's rule on the quad's first three vertices. It rejects a quad that has no face direction
 * or whose three vertices are nearly collinear. The resulting map can be evaluated at any point,
 * and the coordinate along the face normal is ignored.
 */
package com.sollerix.phantomblocks.ghost;

import net.minecraft.client.model.geom.builders.UVPair;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.Direction;

import org.joml.Vector3fc;
import org.jspecify.annotations.Nullable;

/**
 * The linear map from a point on a quad's face plane to its texture UVs,
 * solved from the quad's first three vertices, so the texture can be laid
 * out at any point of that plane.
 */
public final class CamoUv {
    /**
     * The smallest absolute determinant accepted; below it the first three vertices count as
     * collinear.
     */
    private static final float DEGENERATE = 1.0e-6f;

    private final Direction face;
    private final float uConstant, uPerA, uPerB;
    private final float vConstant, vPerA, vPerB;

    /**
     * Each array is laid out as {constant, perA, perB}, the order solve returns.
     */
    private CamoUv(Direction face, float[] uCoeffs, float[] vCoeffs) {
        this.face = face;
        uConstant = uCoeffs[0];
        uPerA = uCoeffs[1];
        uPerB = uCoeffs[2];
        vConstant = vCoeffs[0];
        vPerA = vCoeffs[1];
        vPerB = vCoeffs[2];
    }

    public static @Nullable CamoUv of(BakedQuad quad) {
        Direction face = quad.direction();
        if (face == null) return null;

        float[] alongAs = new float[3];
        float[] alongBs = new float[3];
        float[] uValues = new float[3];
        float[] vValues = new float[3];
        for (int vertex = 0; vertex < 3; vertex++) {
            Vector3fc position = quad.position(vertex);
            alongAs[vertex] = alongA(face, position.x(), position.y(), position.z());
            alongBs[vertex] = alongB(face, position.x(), position.y(), position.z());
            long packed = quad.packedUV(vertex);
            uValues[vertex] = UVPair.unpackU(packed);
            vValues[vertex] = UVPair.unpackV(packed);
        }

        float da1 = alongAs[1] - alongAs[0], db1 = alongBs[1] - alongBs[0];
        float da2 = alongAs[2] - alongAs[0], db2 = alongBs[2] - alongBs[0];
        // This is twice the signed area of the triangle formed by the first three vertices, in
        // plane coordinates.
        float determinant = da1 * db2 - da2 * db1;
        if (Math.abs(determinant) < DEGENERATE) return null;

        return new CamoUv(
                face,
                solve(uValues, alongAs[0], alongBs[0], da1, db1, da2, db2, determinant),
                solve(vValues, alongAs[0], alongBs[0], da1, db1, da2, db2, determinant));
    }

    public static boolean insideItsBlock(float x, float y, float z) {
        // The bounds are inclusive, so points lying on the block's own faces count as inside.
        return x >= 0 && x <= 1 && y >= 0 && y <= 1 && z >= 0 && z <= 1;
    }

    public boolean laysOutPointByPoint(Direction other) {
        // Only the exact face direction counts: the opposite face on the same axis returns false
        // even though it shares the same plane axes.
        return other == face;
    }

    public float u(float x, float y, float z) {
        return uConstant + uPerA * alongA(face, x, y, z) + uPerB * alongB(face, x, y, z);
    }

    public float v(float x, float y, float z) {
        return vConstant + vPerA * alongA(face, x, y, z) + vPerB * alongB(face, x, y, z);
    }

    private static float[] solve(
            float[] u, float a0, float b0, float da1, float db1, float da2, float db2, float determinant) {
        float du1 = u[1] - u[0], du2 = u[2] - u[0];
        // Cramer's rule applied to du = perA·da + perB·db along the two edges. For vertices at (a,
        // b) = (0, 0), (1, 0) and (0, 1) with u = 0.25, 0.5 and 0.25, the determinant is 1, perA
        // is 0.25 and perB is 0.
        float uPerA = (du1 * db2 - du2 * db1) / determinant;
        float uPerB = (da1 * du2 - da2 * du1) / determinant;
        // The constant is chosen so the map gives back u[0] at vertex 0, which in the example
        // above makes u = 0.25 + 0.25a.
        return new float[] {u[0] - uPerA * a0 - uPerB * b0, uPerA, uPerB};
    }

    // the two axes lying in the face's plane; the order is arbitrary, it only
    // has to match between alongA and alongB
    private static float alongA(Direction face, float x, float y, float z) {
        // X faces use (y, z), Y faces use (x, z) and Z faces use (x, y).
        return switch (face.getAxis()) {
            case X -> y;
            case Y, Z -> x;
        };
    }

    private static float alongB(Direction face, float x, float y, float z) {
        return switch (face.getAxis()) {
            case X, Y -> z;
            case Z -> y;
        };
    }
}
