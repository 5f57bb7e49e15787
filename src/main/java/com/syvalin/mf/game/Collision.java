package com.syvalin.mf.game;

import com.syvalin.mf.world.Entity;

/**
 * Tells on which side of one box another box touches it.
 */
public final class Collision {

    /**
     * A side of the second box passed to check.
     */
    public enum Side {
        TOP, BOTTOM, LEFT, RIGHT, NONE
    }

    private Collision() {
    }

    /**
     * The side of b where a is, chosen by least penetration: if the boxes overlap less
     * vertically than horizontally, a is on b's TOP or BOTTOM, otherwise on its LEFT or RIGHT,
     * by comparing centres. Boxes that do not overlap, or only share an edge, give NONE. For
     * example a (0, 39.6, 20, 40) on b (-100, 0, 400, 40) gives TOP, and with its right edge at
     * 101 against b's left edge at 100 gives LEFT.
     */
    public static Side check(Entity a, Entity b) {
        float overlapX = Math.min(a.x + a.width, b.x + b.width) - Math.max(a.x, b.x);
        float overlapY = Math.min(a.y + a.height, b.y + b.height) - Math.max(a.y, b.y);
        if (overlapX <= 0 || overlapY <= 0)
            return Side.NONE;

        if (overlapY < overlapX)
            return a.y + a.height / 2 > b.y + b.height / 2 ? Side.TOP : Side.BOTTOM;
        return a.x + a.width / 2 < b.x + b.width / 2 ? Side.LEFT : Side.RIGHT;
    }
}
