/*
 * Interface for collision checks against one entity, one array, or several arrays of entities.
 */
package com.syvalin.mf.game;

import com.badlogic.gdx.utils.Array;
import com.syvalin.mf.world.Entity;

public interface Collidable {
    void collides(Array<? extends Entity>... others);
    void collides(Array<? extends Entity> others);
    void collides(Entity other);
}
