// Stand-in for Minecraft's SoundEvent (not the real code): a sound, named by its id.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
    public static SoundEvent createVariableRangeEvent(Identifier location) {
        return new SoundEvent(location);
    }

    @Override
    public String toString() {
        return location.toString();
    }
}
