package com.sollerix.phantomblocks.ghost;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/**
 * The client's current level, for lookups that are not handed a Level.
 */
@Environment(EnvType.CLIENT)
public final class ClientLevels {
    private ClientLevels() {}

    /**
     * Returns null when there is no client instance or no level is loaded yet.
     */
    public static @Nullable Level current() {
        Minecraft minecraft = Minecraft.getInstance();
        return minecraft == null ? null : minecraft.level;
    }
}
