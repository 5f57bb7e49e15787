package com.syvalin.mf.world;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * A platform that travels to a target at its constant speed and carries the actors standing on
 * it. A travel ends when the target is reached or passed; the directions keep the way it last
 * went, so the caller can pick the next target from them.
 */
public class MovingPlatform extends Mob {

    protected TextureRegion texture;
    protected boolean traveling;

    private final Vector2 constVel = new Vector2();
    private final Vector2 target = new Vector2();
    // How far the last update moved the platform; drag moves riders by the same amount.
    private final Vector2 lastMove = new Vector2();

    public MovingPlatform() {
        setType(Types.ENTITY_MOVINGPLATFORM);
    }

    public void setTexture(TextureRegion texture) {
        this.texture = texture;
    }

    public void setConstVel(float x, float y) {
        constVel.set(x, y);
    }

    public void travelTo(Vector2 target) {
        this.target.set(target);
        traveling = true;
        setVelX(Math.signum(target.x - x) * Math.abs(constVel.x));
        setVelY(Math.signum(target.y - y) * Math.abs(constVel.y));
        // Already at the target: it turns round, so the next target picked from the direction is
        // the other end.
        if (target.x == x && constVel.x != 0)
            horizontalDirection = horizontalDirection == Direction.RIGHT ? Direction.LEFT : Direction.RIGHT;
        if (target.y == y && constVel.y != 0)
            verticalDirection = verticalDirection == Direction.UP ? Direction.DOWN : Direction.UP;
    }

    @Override
    public void update(float delta) {
        float oldX = x, oldY = y;
        if (traveling) {
            move(delta);
            if (reached(x, target.x, velocity.x) && reached(y, target.y, velocity.y)) {
                if (velocity.x != 0)
                    x = target.x;
                if (velocity.y != 0)
                    y = target.y;
                setZeroVel();
                traveling = false;
            }
        }
        lastMove.set(x - oldX, y - oldY);
    }

    private static boolean reached(float position, float target, float vel) {
        return vel > 0 ? position >= target : vel >= 0 || position <= target;
    }

    @Override
    public void draw(Batch batch, float delta) {
        batch.draw(texture, x, y, width, height);
    }

    /** Moves the actor by this frame's travel. */
    public void drag(Actor actor, float delta) {
        actor.x += lastMove.x;
        actor.y += lastMove.y;
    }
}
