/*
 * Ammo that flies straight toward a point fixed before launch, and hurts only the player through
 * the collision rules it inherits from ArmyAmmo. The caller sets the point with setTargetPos and
 * then calls one of the launch methods. Each launch method records the heading from the ammo's
 * centre to that point. On the first frame of the resulting move, upward or fall activity, the
 * velocity is rebuilt along that heading at speed vel, which replaces the axis-aligned launch
 * velocity.
 */
package com.syvalin.mf.main.object.weapon;

import com.syvalin.mf.asset.AnimationSet;
import com.syvalin.mf.util.RepeatTime;
import com.syvalin.mf.util.Trig;
import com.syvalin.mf.world.Mob;

/**
 * Ammo that flies in a straight line toward a target position set before launch.
 */
public class AimedAmmo extends ArmyAmmo {

    /**
     * Aim point in world coordinates. It must be set before a launch method runs, because the
     * heading is computed at launch and is not updated afterwards.
     */
    protected float targetX, targetY;
    /**
     * Heading in degrees from the ammo centre to the target, as returned by Trig.lineRotation.
     */
    protected float targetRotation;

    public AimedAmmo(float x, float y, float width, float height, float vel) {
        super(x, y, width, height, vel);
    }

    @Override
    protected void init() {
        AnimationSet.bullet(this);
        initDrawingState();

        // flash colours while flying
        repeatTime.runningDuration = 0.1f;
        repeatTime.sleepDuration = 0.1f;
        repeatTime.setOnRunningStartListener(new RepeatTime.StartListener() {
            @Override
            public void onStart() {
                r = 1;
                g = 0.80f;
                b = 0.80f;
            }
        });
        repeatTime.setOnSleepStartListener(new RepeatTime.StartListener() {
            @Override
            public void onStart() {
                r = 1;
                g = 0.45f;
                b = 0.45f;
            }
        });
    }

    @Override
    public void explode() {
        // Only the drawn rectangle grows, by half. The collision bounds keep their size, unlike
        // the missile chaser's explosion.
        drawingState.height = height * 1.5f;
        drawingState.width = width * 1.5f;
        originX = drawingState.width * 0.5f;
        originY = drawingState.height * 0.5f;
        updateDrawingState();
        explosionTimer.start(explosionTime);
    }

    public void setTargetPos(float x, float y) {
        targetX = x;
        targetY = y;
    }

    @Override
    public void launchRight() {
        super.launchRight();
        setTargetRotation();
    }

    @Override
    public void launchLeft() {
        super.launchLeft();
        setTargetRotation();
    }

    @Override
    public void launchUpward() {
        super.launchUpward();
        setTargetRotation();
    }

    @Override
    public void launchDownward() {
        super.launchDownward();
        setTargetRotation();
    }

    protected void setTargetRotation() {
        // Measured from the centre of the collision bounds, not from the corner at x, y.
        targetRotation = Trig.lineRotation(x + width * 0.5f, y + height * 0.5f, targetX, targetY);
    }

    protected void setAimedVelocity() {
        Trig.perimeterPoint(velocity, targetRotation, vel);
        // Sprite rotation is the heading minus 90 degrees, so the image turns with the flight
        // direction.
        rotation = targetRotation - 90;
    }

    @Override
    protected void onMove(Mob.Direction direction, float delta) {
        // isActivityJustStarted limits this to the first frame of the activity, so the aimed
        // velocity is set once and later frames keep it.
        if (isActivityJustStarted) {
            setAimedVelocity();
        }
    }

    @Override
    protected void onUpward(Mob.Direction direction, float delta) {
        if (isActivityJustStarted) {
            setAimedVelocity();
        }
    }

    @Override
    protected void onFall(Mob.Direction direction, float delta) {
        if (isActivityJustStarted) {
            setAimedVelocity();
        }
    }
}
