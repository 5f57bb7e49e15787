package com.syvalin.mf.util;

/**
 * Random helpers.
 */
public final class Rand {

    private Rand() {
    }

    /**
     * True with the given probability: 0.4 is true about four times in ten, 0 never, 1 always.
     */
    public static boolean bool(double probability) {
        return Math.random() < probability;
    }
}
