// Stand-in for Minecraft's SectionPos (not the real code): 16-block section coordinates.
package net.minecraft.core;

public final class SectionPos {
    private SectionPos() {
    }

    public static int blockToSectionCoord(int block) {
        return block >> 4;
    }

    public static int sectionToBlockCoord(int section) {
        return section << 4;
    }

    public static long asLong(int x, int y, int z) {
        return ((long) x & 0x3FFFFFL) << 42 | ((long) z & 0x3FFFFFL) << 20 | (long) y & 0xFFFFFL;
    }
}
