package com.syvalin.mf.world;

import com.badlogic.gdx.math.Vector2;

/**
 * An entity that moves by its velocity, in units per second. Setting a non-zero velocity through
 * setVelX or setVelY also turns the matching direction; zero keeps the last one.
 */
public class Mob extends Entity {

    public enum Direction {
        UP, DOWN, LEFT, RIGHT
    }

    public final Vector2 velocity = new Vector2();
    public Direction horizontalDirection = Direction.RIGHT;
    protected Direction verticalDirection = Direction.UP;

    public void setVelX(float velX) {
        velocity.x = velX;
        if (velX > 0)
            horizontalDirection = Direction.RIGHT;
        else if (velX < 0)
            horizontalDirection = Direction.LEFT;
    }

    public void setVelY(float velY) {
        velocity.y = velY;
        if (velY > 0)
            verticalDirection = Direction.UP;
        else if (velY < 0)
            verticalDirection = Direction.DOWN;
    }

    public float getVelX() {
        return velocity.x;
    }

    public float getVelY() {
        return velocity.y;
    }

    /** Stops both axes; the directions stay as they were. */
    public void setZeroVel() {
        velocity.set(0, 0);
    }

    public boolean isHorizontalDirection(Direction direction) {
        return horizontalDirection == direction;
    }

    protected void move(float delta) {
        x += velocity.x * delta;
        y += velocity.y * delta;
    }
}
