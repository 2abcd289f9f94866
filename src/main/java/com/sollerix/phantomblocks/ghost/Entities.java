/*
 * Registers three per-entity Fabric attachments, each defaulting to zero: two integers that are
 * saved with the entity and synced to all clients as varints, and one long that is only saved.
 * register hands EntityStore a reader and a writer for each attachment, in the same VEIL, CHARGES,
 * BLASTED_AT order in both calls. The readers use getAttachedOrCreate, so reading an entity with
 * nothing set attaches the default.
 */
package com.sollerix.phantomblocks.ghost;

import com.sollerix.phantomblocks.Constants;
import com.mojang.serialization.Codec;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentSyncPredicate;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.network.codec.ByteBufCodecs;

public final class Entities {
    private Entities() {}

    /**
     * Both argument lists are positional, so reordering either one would pair an attachment with
     * the wrong slot.
     */
    public static void register() {
        EntityStore.answeredBy(
                entity -> entity.getAttachedOrCreate(VEIL),
                entity -> entity.getAttachedOrCreate(CHARGES),
                entity -> entity.getAttachedOrCreate(BLASTED_AT));
        EntityStore.writtenBy(
                (entity, value) -> entity.setAttached(VEIL, value),
                (entity, value) -> entity.setAttached(CHARGES, value),
                (entity, value) -> entity.setAttached(BLASTED_AT, value));
    }

    /**
     * Saved with Codec.INT and sent to clients as a VAR_INT.
     */
    private static final AttachmentType<Integer> VEIL = AttachmentRegistry.<Integer>builder()
            .initializer(() -> 0)
            .persistent(Codec.INT)
            .syncWith(ByteBufCodecs.VAR_INT.cast(), AttachmentSyncPredicate.all())
            .buildAndRegister(Constants.id("veil"));

    private static final AttachmentType<Integer> CHARGES = AttachmentRegistry.<Integer>builder()
            .initializer(() -> 0)
            .persistent(Codec.INT)
            .syncWith(ByteBufCodecs.VAR_INT.cast(), AttachmentSyncPredicate.all())
            .buildAndRegister(Constants.id("charges"));

    // persistent but not synced to clients
    private static final AttachmentType<Long> BLASTED_AT = AttachmentRegistry.<Long>builder()
            .initializer(() -> 0L)
            .persistent(Codec.LONG)
            .buildAndRegister(Constants.id("blasted_at"));
}
