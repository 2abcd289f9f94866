package com.sollerix.phantomblocks.mixin;

import com.sollerix.phantomblocks.ghost.Ghost;
import com.sollerix.phantomblocks.ghost.VeilTrace;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.pathfinder.PathfindingContext;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Ghost blocks are walls to pathing mobs, unless the mob is already in or next to a ghost,
 * in which case a ghost cell is walkable over solid ground and open otherwise.
 */
@Mixin(WalkNodeEvaluator.class)
public abstract class WalkNodeEvaluatorMixin {

    /**
     * Applied after vanilla's result, and cells that are not ghosts return it unchanged.
     */
    @ModifyReturnValue(
            method = "getPathType(Lnet/minecraft/world/level/pathfinder/PathfindingContext;III)Lnet/minecraft/world/level/pathfinder/PathType;",
            at = @At("RETURN"))
    private PathType phantom$ghostsAreWallsToMobs(
            PathType original, PathfindingContext context, int x, int y, int z) {
        if (!Ghost.isGhost(context.getBlockState(new BlockPos(x, y, z)))) return original;
        // This depends only on where the mob stands, not on the cell (x, y, z) being judged.
        boolean inside = phantom$standingInAGhost(context);
        PathType given;
        if (!inside) {
            // A mob outside the ghosts treats them as solid.
            given = PathType.BLOCKED;
        } else {
            // Walkable only with solid, non-ghost ground below; otherwise open.
            boolean openFloor = phantom$standableGhost(context, x, y, z);
            // A ghost cell with no solid ground below is open space rather than a floor.
            given = openFloor ? PathType.WALKABLE : PathType.OPEN;
        }
        VeilTrace.pathedNearGhost(inside, new VeilTrace.PathTypeReport(String.valueOf(original),
                String.valueOf(given)));
        return given;
    }

    @Unique
    private boolean phantom$standableGhost(PathfindingContext ctx, int x, int y, int z) {
        // Only the cell directly below counts. A ghost floor does not, so a ghost above a ghost
        // stays OPEN.
        BlockPos floor = new BlockPos(x, y - 1, z);
        return !Ghost.isGhost(ctx.getBlockState(floor)) && ctx.getBlockState(floor).blocksMotion();
    }

    // True when the mob's feet, head or any block next to its feet is a ghost.
    @Unique
    private boolean phantom$standingInAGhost(PathfindingContext ctx) {
        BlockPos self = ctx.mobPosition();
        if (Ghost.isGhost(ctx.getBlockState(self)) || Ghost.isGhost(ctx.getBlockState(self.above()))) {
            return true;
        }
        // Direction.values() covers all six neighbours. This includes the block under the feet,
        // and the one above repeats the head check.
        for (Direction direction : Direction.values()) {
            if (Ghost.isGhost(ctx.getBlockState(self.relative(direction)))) return true;
        }
        return false;
    }
}
