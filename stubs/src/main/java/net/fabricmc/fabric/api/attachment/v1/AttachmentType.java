// Stand-in for Fabric API's AttachmentType (not the real code): how one kind of attachment starts,
// saves, syncs and outlives a death.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public record AttachmentType<A>(
        Identifier identifier,
        @Nullable Supplier<A> initializer,
        @Nullable Codec<A> persistenceCodec,
        @Nullable StreamCodec<? super RegistryFriendlyByteBuf, A> syncCodec,
        boolean copyOnDeath) {

    public boolean isPersistent() {
        return persistenceCodec != null;
    }

    public boolean isSynced() {
        return syncCodec != null;
    }
}
