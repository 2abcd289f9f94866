// Stand-in for Minecraft's RandomSource (not the real code): a seeded random generator.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public void setSeed(long next) {
                random.setSeed(next);
            }

            @Override
            public int nextInt(int bound) {
                return random.nextInt(bound);
            }
        };
    }

    void setSeed(long seed);

    int nextInt(int bound);
}
