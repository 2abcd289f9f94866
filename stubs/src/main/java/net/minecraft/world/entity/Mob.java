// Stand-in for Minecraft's Mob (not the real code): every mob of the stand-in game is one of these.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }
}
