// Stand-in for Minecraft's Player (not the real code): a living entity with two hands, a game mode,
// a look direction and a crouch.
package net.minecraft.world.entity.player;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private boolean crouching;

    protected Player(EntityType<? extends Player> type, Level level, String name) {
        super(type, level);
        this.name = name;
        hands.put(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        hands.put(InteractionHand.OFF_HAND, ItemStack.EMPTY);
    }

    public abstract boolean isCreative();

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.get(hand);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    @Override
    public boolean isShiftKeyDown() {
        return crouching;
    }

    public void setShiftKeyDown(boolean crouching) {
        this.crouching = crouching;
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    public String getPlainName() {
        return name;
    }

    public abstract void sendOverlayMessage(Component message);

    public double blockInteractionRange() {
        return isCreative() ? 5.0 : 4.5;
    }

    public void lookAt(Vec3 target) {
        Vec3 eyes = getEyePosition();
        double dx = target.x - eyes.x;
        double dy = target.y - eyes.y;
        double dz = target.z - eyes.z;
        double flat = Math.sqrt(dx * dx + dz * dz);
        yRot = (float) Math.toDegrees(Math.atan2(-dx, dz));
        xRot = (float) Math.toDegrees(-Math.atan2(dy, flat));
    }

    /** The first block face the look meets within range; fluids count when asked. */
    public HitResult pick(double range, float partialTicks, boolean fluids) {
        Vec3 eyes = getEyePosition();
        Vec3 look = getLookAngle();
        BlockPos last = BlockPos.containing(eyes);
        // Unlike Minecraft's exact ray clip, this samples the ray every 0.01 blocks. The hit point
        // is the first sample inside a shape, and the face is the side toward the previously
        // sampled block, or UP when that block is not adjacent.
        for (double travelled = 0; travelled <= range; travelled += 0.01) {
            Vec3 at = eyes.add(look.scale(travelled));
            BlockPos pos = BlockPos.containing(at);
            if (pos.equals(last) && travelled > 0) continue;
            BlockState state = level().getBlockState(pos);
            boolean hit = fluids && !state.getFluidState().isEmpty();
            for (AABB box : state.getShape(level(), pos).at(pos)) hit |= box.inflate(1e-7).contains(at);
            if (hit) return new BlockHitResult(at, faceEntered(last, pos), pos, false);
            last = pos;
        }
        Vec3 end = eyes.add(look.scale(range));
        return BlockHitResult.miss(end, Direction.UP, BlockPos.containing(end));
    }

    private static Direction faceEntered(BlockPos from, BlockPos to) {
        for (Direction direction : Direction.values()) {
            if (to.relative(direction).equals(from)) return direction;
        }
        return Direction.UP;
    }

    /**
     * Minecraft first lets the entity handle the interaction itself; here only the held item's
     * interactLivingEntity is tried.
     */
    public InteractionResult interactOn(Entity entity, InteractionHand hand, Vec3 location) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && entity instanceof LivingEntity living) {
            InteractionResult result = stack.getItem().interactLivingEntity(stack, this, living, hand);
            if (result.consumesAction()) return result;
        }
        return InteractionResult.PASS;
    }

    @Override
    protected void onDeath() {
        // Comes back as if a new player: only what is copied on death stays attached.
        fabric$attachments().keySet().removeIf(type -> !type.copyOnDeath());
        revive();
    }
}
