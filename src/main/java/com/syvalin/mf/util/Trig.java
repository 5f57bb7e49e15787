package com.syvalin.mf.util;

import com.badlogic.gdx.math.Vector2;

/**
 * Angle helpers. Angles are in degrees, counter-clockwise from the positive x axis: 0 points
 * right, 90 up, 180 left and 270 down.
 */
public final class Trig {

    private Trig() {
    }

    /**
     * The heading from (x1, y1) toward (x2, y2), in [0, 360): a point straight below gives 270,
     * not -90.
     */
    public static float lineRotation(float x1, float y1, float x2, float y2) {
        return new Vector2(x2 - x1, y2 - y1).angleDeg();
    }

    /**
     * Overwrites out with the point at radius along the heading, relative to the centre:
     * (radius * cos, radius * sin). 90 degrees with radius 5 gives (0, 5).
     */
    public static void perimeterPoint(Vector2 out, float degrees, float radius) {
        out.set(radius, 0).setAngleDeg(degrees);
    }
}
