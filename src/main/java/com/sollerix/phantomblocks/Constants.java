/*
 * Holds the mod's id, display name and logger, and builds identifiers under that id.
 */
package com.sollerix.phantomblocks;

import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Constants {

    public static final String MOD_ID = "ghostcraft";
    public static final String MOD_NAME = "GhostCraft";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);

    private Constants() {}

    /**
     * Uses MOD_ID as the namespace, so id("x") gives ghostcraft:x.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
