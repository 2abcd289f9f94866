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

            @Override
            public int nextInt() {
                return random.nextInt();
            }

            @Override
            public long nextLong() {
                return random.nextLong();
            }

            @Override
            public float nextFloat() {
                return random.nextFloat();
            }

            @Override
            public double nextDouble() {
                return random.nextDouble();
            }

            @Override
            public boolean nextBoolean() {
                return random.nextBoolean();
            }
        };
    }

    static RandomSource create() {
        return create(System.nanoTime());
    }

    void setSeed(long seed);

    int nextInt(int bound);

    int nextInt();

    long nextLong();

    float nextFloat();

    double nextDouble();

    boolean nextBoolean();
}
