// Stand-in for Minecraft's LivingEntity (not the real code): an entity with health that can be
// hurt and die; its death message goes to every player.
package net.minecraft.world.entity;

import net.minecraft.server.GameLog;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private float health;
    private int invulnerableTime;
    private float lastHurt;
    private boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = getMaxHealth();
    }

    public float getMaxHealth() {
        return getType().maxHealth();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        return false;
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (dead || isRemoved() || isInvulnerableTo(level, source)) return false;
        float taken = amount;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            taken = amount - lastHurt;
        } else {
            invulnerableTime = 20;
        }
        lastHurt = amount;
        setHealth(health - taken);
        GameLog.print(String.format("[hurt] %s took %.1f (%s), health %.1f", getName().getString(), taken, source.getMsgId(), health));
        if (health <= 0) die(source);
        return true;
    }

    public void die(DamageSource source) {
        if (dead) return;
        dead = true;
        // This logs every death, including those of unnamed mobs, which Minecraft does not
        // announce.
        GameLog.print("[death] " + source.getLocalizedDeathMessage(this).getString());
        onDeath();
    }

    /** A mob is gone for good; a player comes back. */
    protected void onDeath() {
        discard();
    }

    protected void revive() {
        dead = false;
        health = getMaxHealth();
    }

    @Override
    public void tick() {
        super.tick();
        if (invulnerableTime > 0) invulnerableTime--;
        if (isInLava() && level instanceof ServerLevel server) hurtServer(server, level.damageSources().lava(), 4.0f);
    }
}
