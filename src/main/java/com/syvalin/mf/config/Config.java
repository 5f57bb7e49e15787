/*
 * Holds the fixed world size and UI size as float constants.
 */
package com.syvalin.mf.config;

public final class Config {
    public static final float WORLD_SIZE = 40;
    public static final float UI_SIZE = 480;
}
