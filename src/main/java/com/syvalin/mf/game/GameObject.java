/*
 * Interface for objects updated and drawn each frame, with a settable always-updated flag.
 */
package com.syvalin.mf.game;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface GameObject {
    void update(float delta);
    void draw(Batch batch, float delta);
    boolean isAlwaysUpdated();
    void setAlwaysUpdated(boolean alwaysUpdated);
}
