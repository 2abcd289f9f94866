// Stand-in for Sodium's ModelQuadFacing (not the real code): which way a quad faces, by axis and sign.
package net.caffeinemc.mods.sodium.client.model.quad.properties;

import net.minecraft.core.Direction;

public enum ModelQuadFacing {
    // In Direction's order.
    NEG_Y, POS_Y, NEG_Z, POS_Z, NEG_X, POS_X;

    public static ModelQuadFacing fromDirection(Direction direction) {
        return values()[direction.ordinal()];
    }
}
