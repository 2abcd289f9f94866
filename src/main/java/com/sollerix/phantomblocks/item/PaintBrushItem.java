/*
 * Lets a brush copy a block's look and paint it onto camo blocks, keeping what it carries in the
 * stack's custom data. paint branches on the clicked block: any non-camo block is a source whose
 * registry id and clicked face are written by carry, while a camo block is painted by handing the
 * result of carrying to CamoPin.set. release clears a pin by passing null to CamoPin.set, and the
 * tooltip reads the same data through carrying. Each entry point returns PASS unless the hand
 * holds a brush, and changes data, plays sounds and sends messages only on the server.
 */
package com.sollerix.phantomblocks.item;

import com.sollerix.phantomblocks.block.CamoBlock;
import com.sollerix.phantomblocks.ghost.Camo;
import com.sollerix.phantomblocks.ghost.CamoPin;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * Picks up a block's look together with the clicked face, and paints it onto
 * camo blocks. Never breaks blocks.
 *
 * The carried block and face are kept in the stack's custom data.
 */
public class PaintBrushItem extends Item {

    /**
     * Holds the carried block's registry id as a string.
     */
    private static final String CARRYING = "carrying";
    /**
     * Holds the clicked face by its serialized name.
     */
    private static final String FACE = "carrying_face";

    public PaintBrushItem(Properties properties) {
        super(properties);
    }

    /** The only thing the brush has to say for itself: what you're holding. */
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltip, TooltipFlag flag) {
        // Anything carrying rejects, such as an id that no longer parses or names no block, shows
        // as an empty brush.
        CamoPin.Painted carried = carrying(stack);
        if (carried == null) {
            tooltip.accept(Component.translatable("tooltip.ghostcraft.brush_empty")
                    .withStyle(ChatFormatting.DARK_GRAY));
            return;
        }
        tooltip.accept(Component.translatable("tooltip.ghostcraft.brush_carrying",
                carried.state().getBlock().getName()).withStyle(ChatFormatting.GRAY));
        // The face key is built from the serialized name, so NORTH reads
        // "tooltip.ghostcraft.face_north".
        tooltip.accept(Component.translatable("tooltip.ghostcraft.brush_face",
                Component.translatable("tooltip.ghostcraft.face_" + carried.face().getSerializedName()))
                .withStyle(ChatFormatting.DARK_GRAY));
    }

    /** The brush never breaks blocks. */
    @Override
    public boolean canDestroyBlock(ItemStack stack, BlockState state, Level level, BlockPos pos, LivingEntity miner) {
        return false;
    }

    /**
     * Brush + any other block = PICK UP that block's look and the clicked face.
     * Brush + a camo block = PAINT it with what the brush carries.
     */
    public static InteractionResult paint(Player player, Level level, InteractionHand hand, BlockPos pos, Direction face) {
        ItemStack stack = player.getItemInHand(hand);
        if (!(stack.getItem() instanceof PaintBrushItem)) return InteractionResult.PASS;

        BlockState clicked = level.getBlockState(pos);

        // Anything that isn't a camo block is a source to pick up from.
        if (!(clicked.getBlock() instanceof CamoBlock)) {
            // Air is refused before worthPickingUp is consulted, with its own message.
            if (clicked.isAir()) return refuse(level, player, "message.ghostcraft.brush_nothing");

            if (!Camo.worthPickingUp(clicked)) return refuse(level, player, "message.ghostcraft.brush_not_whole");

            // The client stops here after the same checks, so only the server writes the stack.
            if (level.isClientSide()) return InteractionResult.SUCCESS;

            // Picking up overwrites whatever was carried before; only the block id is stored, so
            // the state's properties are dropped and carrying later rebuilds the default state.
            carry(stack, clicked, face);
            level.playSound(null, pos, SoundEvents.DYE_USE, SoundSource.PLAYERS, 0.5f, 1.4f);
            player.sendOverlayMessage(Component.translatable("message.ghostcraft.brush_picked",
                    clicked.getBlock().getName()));
            return InteractionResult.SUCCESS;
        }

        // Painting leaves the brush's data untouched and costs no durability, so one pickup can
        // paint any number of camo blocks.
        CamoPin.Painted carried = carrying(stack);
        if (carried == null) return refuse(level, player, "message.ghostcraft.brush_empty");

        if (level.isClientSide()) return InteractionResult.SUCCESS;

        CamoPin.set(level, pos, carried);
        level.playSound(null, pos, SoundEvents.DYE_USE, SoundSource.BLOCKS, 0.5f, 1.0f);
        player.sendOverlayMessage(Component.translatable("message.ghostcraft.brush_painted",
                carried.state().getBlock().getName()));
        return InteractionResult.SUCCESS;
    }

    /**
     * Remove the paint pinned at this position, if there is any.
     */
    public static InteractionResult release(Player player, Level level, InteractionHand hand, BlockPos pos) {
        ItemStack stack = player.getItemInHand(hand);
        if (!(stack.getItem() instanceof PaintBrushItem)) return InteractionResult.PASS;

        // No refusal here: the result is SUCCESS whether or not anything was pinned, and the sound
        // and message only follow an actual removal on the server.
        if (!level.isClientSide() && CamoPin.pinned(level, pos)) {
            CamoPin.set(level, pos, null);
            level.playSound(null, pos, SoundEvents.DYE_USE, SoundSource.BLOCKS, 0.5f, 0.7f);
            player.sendOverlayMessage(Component.translatable("message.ghostcraft.brush_released"));
        }
        return InteractionResult.SUCCESS;
    }

    // --- what the stack carries, read from and written to its custom data.

    public static CamoPin.@Nullable Painted carrying(ItemStack stack) {
        // Each failed step yields null: no custom data, a missing or empty id, an id that doesn't
        // parse, or a block that is null or whose default state is air.
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data == null) return null;
        CompoundTag tag = data.copyTag();
        String id = tag.getStringOr(CARRYING, "");
        if (id.isEmpty()) return null;
        Identifier key = Identifier.tryParse(id);
        if (key == null) return null;
        Block block = BuiltInRegistries.BLOCK.getValue(key);
        if (block == null || block.defaultBlockState().isAir()) return null;

        // A missing or unknown face name gives null from byName, and the face then falls back to
        // NORTH.
        Direction face = Direction.byName(tag.getStringOr(FACE, ""));
        return new CamoPin.Painted(block.defaultBlockState(), face == null ? Direction.NORTH : face);
    }

    private static void carry(ItemStack stack, BlockState state, Direction face) {
        // A fresh tag is written, so the two keys replace the stack's whole custom data rather
        // than being merged into it.
        CompoundTag tag = new CompoundTag();
        tag.putString(CARRYING, BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
        tag.putString(FACE, face.getSerializedName());
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    /**
     * The red message goes out only from the server, while CONSUME is returned on both sides.
     */
    private static InteractionResult refuse(Level level, Player player, String key) {
        if (!level.isClientSide()) {
            player.sendOverlayMessage(Component.translatable(key).withStyle(ChatFormatting.RED));
        }
        return InteractionResult.CONSUME;
    }
}
