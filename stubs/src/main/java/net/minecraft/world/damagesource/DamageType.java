// Stand-in for Minecraft's DamageType (not the real code): a kind of damage, read from data.
package net.minecraft.world.damagesource;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record DamageType(String msgId, String scaling, float exhaustion) {
    public static final Codec<DamageType> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.fieldOf("message_id").forGetter(DamageType::msgId),
            Codec.STRING.optionalFieldOf("scaling", "never").forGetter(DamageType::scaling),
            Codec.FLOAT.optionalFieldOf("exhaustion", 0f).forGetter(DamageType::exhaustion)
    ).apply(i, DamageType::new));
}
