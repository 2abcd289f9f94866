// Stand-in for Minecraft's DataComponentType (not the real code): a kind of item data.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class DataComponentType<T> {
    private DataComponentType() {
    }

    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this));
    }

    /** The stand-in game neither saves nor sends items, so the codecs are not kept. */
    public static final class Builder<T> {
        public Builder<T> persistent(Codec<T> codec) {
            return this;
        }

        public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
            return this;
        }

        public DataComponentType<T> build() {
            return new DataComponentType<>();
        }
    }
}
