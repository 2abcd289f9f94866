// Stand-in for Fabric API's AttachmentRegistry (not the real code): builds and names attachment types.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public final class AttachmentRegistry {
    private static final Map<Identifier, AttachmentType<?>> TYPES = new LinkedHashMap<>();

    private AttachmentRegistry() {
    }

    public static <A> Builder<A> builder() {
        return new Builder<>();
    }

    public static @Nullable AttachmentType<?> get(Identifier id) {
        return TYPES.get(id);
    }

    public static final class Builder<A> {
        private @Nullable Supplier<A> initializer;
        private @Nullable Codec<A> persistence;
        private @Nullable StreamCodec<? super RegistryFriendlyByteBuf, A> sync;
        private boolean copyOnDeath;

        public Builder<A> initializer(Supplier<A> initializer) {
            this.initializer = initializer;
            return this;
        }

        public Builder<A> persistent(Codec<A> codec) {
            this.persistence = codec;
            return this;
        }

        /** Kept by a player who dies and comes back. */
        public Builder<A> copyOnDeath() {
            this.copyOnDeath = true;
            return this;
        }

        /** The one client is sent every synced attachment, whatever the predicate. */
        public Builder<A> syncWith(StreamCodec<? super RegistryFriendlyByteBuf, A> codec, AttachmentSyncPredicate predicate) {
            // Only the codec is kept and the predicate is dropped, whereas Fabric API keeps the
            // predicate and tests it for each player when it syncs the attachment.
            this.sync = codec;
            return this;
        }

        public AttachmentType<A> buildAndRegister(Identifier id) {
            if (TYPES.containsKey(id)) throw new IllegalArgumentException("Duplicate attachment type " + id);
            AttachmentType<A> type = new AttachmentType<>(id, initializer, persistence, sync, copyOnDeath);
            TYPES.put(id, type);
            return type;
        }
    }
}
