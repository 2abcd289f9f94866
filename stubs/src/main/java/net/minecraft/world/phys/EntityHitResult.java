// Stand-in for Minecraft's EntityHitResult (not the real code): an entity that was hit.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult extends HitResult {
    public EntityHitResult(Entity entity) {
        super(entity.position());
    }
}
