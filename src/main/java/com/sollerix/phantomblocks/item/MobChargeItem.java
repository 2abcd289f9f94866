package com.sollerix.phantomblocks.item;

import com.sollerix.phantomblocks.ghost.PhantomEntity;
import com.sollerix.phantomblocks.ghost.Trap;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

/**
 * Primes a non-player mob with a charge. Bigger mobs hold more charges, and a
 * mob that has recently blasted won't take another prime until the cooldown
 * has passed.
 */
public class MobChargeItem extends Item {

    /**
     * Ticks after a blast during which a mob will NOT take another prime.
     */
    public static final int COOLING_OFF = 18_000;

    /**
     * Size bands deciding how many charges a mob can carry.
     */
    public static final float TALL = 2.0f;
    public static final float BIG = 2.0f;
    public static final float TOWERING = 4.0f;
    public static final float ENORMOUS = 50.0f;

    /**
     * Charges a mob can carry, from its bounding-box height and bulk
     * (width squared times height).
     */
    public static int capacityOf(LivingEntity entity) {
        // Worked example: width 1.0 and height 2.0 give volume 2.0, which holds 2 charges. Width
        // 1.4 and height 1.4 give volume 2.744, but the mob is too short and holds only 1.
        float height = entity.getBbHeight();
        float volume = entity.getBbWidth() * entity.getBbWidth() * height;
        // This band is tested first because any mob in it also passes the 2-charge test. Height
        // 4.0, or width 4 with height 3.5 (volume 56), gives 3.
        if (height >= TOWERING || volume >= ENORMOUS) return 3;
        if (height >= TALL && volume >= BIG) return 2;
        return 1;
    }

    public MobChargeItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltip, TooltipFlag flag) {
        tooltip.accept(Component.translatable("tooltip.ghostcraft.charge_use")
                .withStyle(ChatFormatting.GRAY));
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player,
                                                   LivingEntity entity, InteractionHand hand) {
        Level level = player.level();
        // Players are turned away before the cast below.
        if (entity instanceof Player) {
            return refuse(level, player, "message.ghostcraft.charge_no_players");
        }

        // The mob must implement PhantomEntity, which holds its charge count and its last blast
        // time.
        PhantomEntity host = (PhantomEntity) entity;
        int have = host.phantomBlocks$charges();
        int capacity = capacityOf(entity);

        // A full mob is refused before the cooldown check, so it gets the "already" message.
        if (have >= capacity) {
            return refuse(level, player, "message.ghostcraft.charge_already");
        }
        // Cool-down: a mob that blasted recently can't be primed again yet.
        long lastBlast = host.phantomBlocks$blastedAt();
        // 0 means the mob has never blasted. A blast at game time 100000 blocks priming until
        // 118000, which is 18000 ticks or 15 minutes at 20 ticks per second.
        if (lastBlast > 0 && level.getGameTime() - lastBlast < COOLING_OFF) {
            return refuse(level, player, "message.ghostcraft.charge_waiting");
        }

        // The client stops here after the same checks, so only the server changes the count and
        // the trap.
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        // One more charge, and the trap remembers who set it.
        host.phantomBlocks$setCharges(have + 1);
        Trap.set(entity, player.getUUID());
        level.playSound(null, entity.blockPosition(), SoundEvents.TNT_PRIMED, SoundSource.PLAYERS, 0.4f, 1.6f);
        player.sendOverlayMessage(Component.translatable("message.ghostcraft.charge_set", have + 1, capacity));
        // Each charge uses up one item outside creative.
        if (!player.isCreative()) stack.shrink(1);
        return InteractionResult.SUCCESS;
    }

    private static InteractionResult refuse(Level level, Player player, String key) {
        // The message is sent only from the server, so it shows once.
        if (!level.isClientSide()) {
            player.sendOverlayMessage(Component.translatable(key).withStyle(ChatFormatting.RED));
        }
        return InteractionResult.CONSUME;
    }

}
