// Stand-in for Minecraft's Entity (not the real code): something in the world with a position and
// a box. Plain physics: it falls until a collision shape holds it, and is lifted out of one it is
// stuck in; blocks it stands in are told so.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity implements AttachmentTarget {
    private static int nextId = 1;

    private final EntityType<?> type;
    private final int id = nextId++;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    protected Level level;
    protected UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private boolean removed;
    protected float yRot;
    protected float xRot;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public float getBbWidth() {
        return type.width();
    }

    public float getBbHeight() {
        return type.height();
    }

    public Vec3 getEyePosition() {
        return new Vec3(x, y + type.height() * 0.85f, z);
    }

    public AABB getBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
    }

    public Vec3 getLookAngle() {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isShiftKeyDown() {
        return false;
    }

    public Component getName() {
        return type.getDescription();
    }

    public Component getDisplayName() {
        return getName();
    }

    /** Nothing names entities in the stand-in game. */
    public boolean hasCustomName() {
        return false;
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    public void discard() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void onAddedToLevel() {
    }

    public void tick() {
        move();
        insideBlocks();
    }

    /**
     * Unlike Minecraft, there is no velocity or gravity here. Each tick the entity is lifted onto
     * any overlapping shape whose top is at most one block above its feet. Otherwise it drops at
     * most 0.5 blocks toward the highest support below.
     */
    private void move() {
        AABB box = getBoundingBox();
        double lift = y;
        double support = Double.NEGATIVE_INFINITY;
        int minX = (int) Math.floor(box.minX + 1e-4);
        int maxX = (int) Math.floor(box.maxX - 1e-4);
        int minZ = (int) Math.floor(box.minZ + 1e-4);
        int maxZ = (int) Math.floor(box.maxZ - 1e-4);
        for (int bx = minX; bx <= maxX; bx++) {
            for (int bz = minZ; bz <= maxZ; bz++) {
                for (int by = (int) Math.floor(y) - 2; by <= (int) Math.floor(box.maxY); by++) {
                    BlockPos pos = new BlockPos(bx, by, bz);
                    BlockState state = level.getBlockState(pos);
                    for (AABB shape : state.getCollisionShape(level, pos).at(pos)) {
                        if (shape.maxX <= box.minX || shape.minX >= box.maxX || shape.maxZ <= box.minZ || shape.minZ >= box.maxZ) continue;
                        if (shape.maxY <= y + 1e-6) support = Math.max(support, shape.maxY);
                        else if (shape.minY < box.maxY - 1e-6 && shape.maxY - y <= 1.0) lift = Math.max(lift, shape.maxY);
                    }
                }
            }
        }
        if (lift > y) {
            y = lift;
        } else if (support < y - 1e-6) {
            y = Math.max(support, y - 0.5);
            if (y < Level.MIN_Y - 64) discard();
        }
    }

    private void insideBlocks() {
        AABB box = getBoundingBox().inflate(-1e-3);
        for (int bx = (int) Math.floor(box.minX); bx <= (int) Math.floor(box.maxX); bx++) {
            for (int by = (int) Math.floor(box.minY); by <= (int) Math.floor(box.maxY); by++) {
                for (int bz = (int) Math.floor(box.minZ); bz <= (int) Math.floor(box.maxZ); bz++) {
                    BlockPos pos = new BlockPos(bx, by, bz);
                    level.getBlockState(pos).entityInside(level, pos, this);
                }
            }
        }
    }

    /**
     * Checks only the fluid in the block at the feet, while Minecraft measures lava over the whole
     * bounding box.
     */
    public boolean isInLava() {
        return level.getFluidState(blockPosition()).getType() instanceof net.minecraft.world.level.material.LavaFluid;
    }

    @Override
    public Map<AttachmentType<?>, Object> fabric$attachments() {
        return attachments;
    }
}
