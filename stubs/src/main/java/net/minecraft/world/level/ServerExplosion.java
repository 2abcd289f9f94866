// Stand-in for Minecraft's ServerExplosion (not the real code): a plain blast. Blocks within the
// radius whose resistance the power overcomes break (asking the calculator); living entities in
// twice the radius are hurt by the damage source, less with distance.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class ServerExplosion implements Explosion {
    private static final ExplosionDamageCalculator DEFAULT = new ExplosionDamageCalculator();

    private final Level level;
    private final @Nullable Entity source;
    private final DamageSource damageSource;
    private final ExplosionDamageCalculator calculator;
    private final Vec3 center;
    private final float radius;

    public ServerExplosion(Level level, @Nullable Entity source, @Nullable DamageSource damageSource,
            @Nullable ExplosionDamageCalculator calculator, double x, double y, double z, float radius) {
        this.level = level;
        this.source = source;
        this.damageSource = damageSource == null ? Explosion.getDefaultDamageSource(level, source) : damageSource;
        this.calculator = calculator == null ? DEFAULT : calculator;
        this.center = new Vec3(x, y, z);
        this.radius = radius;
    }

    public Explosion explode() {
        // Minecraft randomizes the pitch of this sound, while here it is always 1.0.
        level.playSound(null, BlockPos.containing(center), SoundEvents.GENERIC_EXPLODE, SoundSource.BLOCKS, 4.0f, 1.0f);
        hurtEntities();
        if (level instanceof ServerLevel server) breakBlocks(server);
        return this;
    }

    private void hurtEntities() {
        double reach = radius * 2.0;
        AABB box = new AABB(center.x - reach, center.y - reach, center.z - reach, center.x + reach, center.y + reach, center.z + reach);
        for (Entity entity : level.getEntities(source, box, entity -> true)) {
            // Minecraft's explosion also hurts and knocks back non-living entities such as dropped
            // items, but here only living entities are hurt and none are pushed.
            if (!(entity instanceof LivingEntity living) || !(level instanceof ServerLevel server)) continue;
            double distance = entity.position().distanceTo(center) / reach;
            if (distance > 1.0) continue;
            double impact = 1.0 - distance;
            // Minecraft also scales the impact by how much of the entity the blast can see, but
            // this stub does not.
            float damage = (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0);
            living.hurtServer(server, damageSource, damage);
        }
    }

    private void breakBlocks(ServerLevel server) {
        int reach = (int) Math.ceil(radius);
        BlockPos middle = BlockPos.containing(center);
        List<BlockPos> broken = new ArrayList<>();
        // Minecraft casts rays whose power drains through resistant blocks, so those blocks shield
        // what lies behind them; here each block in a plain sphere is tested on its own.
        for (int dx = -reach; dx <= reach; dx++) {
            for (int dy = -reach; dy <= reach; dy++) {
                for (int dz = -reach; dz <= reach; dz++) {
                    BlockPos pos = middle.offset(dx, dy, dz);
                    double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    if (distance > radius) continue;
                    BlockState state = level.getBlockState(pos);
                    if (state.isAir()) continue;
                    float power = (float) (radius * 1.3 * (1.0 - distance / (radius + 0.5)));
                    Optional<Float> resistance = calculator.getBlockExplosionResistance(this, level, pos, state, level.getFluidState(pos));
                    if (resistance.isPresent()) power -= (resistance.get() + 0.3f) * 0.3f;
                    if (power > 0 && calculator.shouldBlockExplode(this, level, pos, state, power)) broken.add(pos);
                }
            }
        }
        int drops = 0;
        for (BlockPos pos : broken) {
            BlockState state = level.getBlockState(pos);
            if (state.isAir()) continue;
            Block block = state.getBlock();
            // What would drop is only counted: the blast's loot is not the point of the stand-in.
            if (block.dropFromExplosion(this)) drops += Block.getDrops(state, server, pos, level.getBlockEntity(pos), source, ItemStack.EMPTY).size();
            level.setBlock(pos, net.minecraft.world.level.block.Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            block.wasExploded(server, pos, this);
        }
        if (!broken.isEmpty()) net.minecraft.server.GameLog.print("[blast] " + broken.size() + " blocks broken around " + middle + ", " + drops + " would drop");
    }

    @Override
    public @Nullable LivingEntity getIndirectSourceEntity() {
        return Explosion.getIndirectSourceEntity(source);
    }
}
