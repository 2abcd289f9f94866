// Stand-in for Minecraft's PrimedTnt (not the real code): lit TNT that explodes when its fuse runs out.
package net.minecraft.world.entity.item;

import net.minecraft.server.GameLog;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class PrimedTnt extends Entity {
    private static final float POWER = 4.0f;

    private int fuse = 80;
    private @Nullable LivingEntity owner;
    private BlockState blockState = Blocks.TNT.defaultBlockState();

    public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) {
        super(type, level);
    }

    /**
     * New TNT stays still here, while Minecraft gives it a small random sideways push and an
     * upward hop.
     */
    public PrimedTnt(Level level, double x, double y, double z, @Nullable LivingEntity owner) {
        this(EntityTypes.TNT, level);
        setPos(x, y, z);
        this.owner = owner;
    }

    public void setFuse(int fuse) {
        this.fuse = fuse;
    }

    public int getFuse() {
        return fuse;
    }

    public @Nullable LivingEntity getOwner() {
        return owner;
    }

    public void setBlockState(BlockState state) {
        this.blockState = state;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    @Override
    public void onAddedToLevel() {
        GameLog.print("[tnt] primed TNT #" + getId() + " looking like " + blockState.getBlock().getName().getString()
                + ", fuse " + fuse + (owner == null ? "" : ", owner " + owner.getName().getString()));
    }

    @Override
    public void tick() {
        super.tick();
        fuse--;
        if (fuse <= 0) {
            discard();
            if (!level().isClientSide()) explode();
        }
    }

    private void explode() {
        DamageSource source = Explosion.getDefaultDamageSource(level(), this);
        level().explode(this, source, null, getX(), getY() + getBbHeight() / 16.0, getZ(), POWER, false, Level.ExplosionInteraction.TNT);
    }
}
