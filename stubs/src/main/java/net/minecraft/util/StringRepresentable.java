// Stand-in for Minecraft's StringRepresentable (not the real code): a value with a saved name.
package net.minecraft.util;

import java.util.Locale;

public interface StringRepresentable {
    /** The stand-in's values are enum constants, saved by their names in lower case. */
    default String getSerializedName() {
        return ((Enum<?>) this).name().toLowerCase(Locale.ROOT);
    }
}
