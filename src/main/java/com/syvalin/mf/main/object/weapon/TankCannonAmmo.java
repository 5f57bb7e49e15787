/*
 * Aimed cannon shell that rises, bends its heading toward the side where targetX lies, and falls
 * until it points straight down, leaving a gray smoke trail. Every launch method goes through
 * launch, which sets the starting heading, the turn step and the turning side. onUpward, onMove
 * and onFall all replace the base movement with onUpdateStates, which turns the heading and
 * rebuilds the velocity from it. update keeps the smoke origin and the explosion box on the shell.
 * After explode, the hit box grows by explodeScale and the explosion runs, and from then on draw
 * shows only the explosion. Only Player entities are harmed.
 */
package com.syvalin.mf.main.object.weapon;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.syvalin.mf.asset.AnimationSet;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.game.Particle;
import com.syvalin.mf.main.AudioPlayer;
import com.syvalin.mf.main.object.Char;
import com.syvalin.mf.main.object.character.Player;
import com.syvalin.mf.util.RepeatTime;
import com.syvalin.mf.util.Trig;
import com.syvalin.mf.world.Entity;
import com.syvalin.mf.world.Mob;

public class TankCannonAmmo extends AimedAmmo {
    /**
     * True when the target lies left of the launch x; turning then increases the heading instead
     * of decreasing it.
     */
    protected boolean targetOnLeft;
    protected float bulletClockRotation;
    protected float rotDelta;

    /**
     * Read by init to size the Explosion and by explode to grow the hit box; a change after init
     * affects only the hit box.
     */
    public float explodeScale;
    protected boolean exploded;
    protected Explosion explosion;
    protected Particle smoke;

    public TankCannonAmmo(float x, float y, float width, float height, float vel) {
        super(x, y, width, height, vel);
    }

    @Override
    protected void init() {
        AnimationSet.tankCannonBullet(this);
        initDrawingState();

        initSmoke();
        explodeScale = 7;
        // With a width of 10 this gives 10*7*0.75 = 52.5 per side.
        float explosionSize = drawingState.width*explodeScale*0.75f;
        explosion = new Explosion(x, y, explosionSize, explosionSize);
        explosionTime = 0.5f;

        // Vertical pull is set to twice constVelY.
        constantGravity = constVelY*2;
        repeatTime.runningDuration = 0.1f;
        repeatTime.sleepDuration = 0.1f;
        repeatTime.setOnRunningStartListener(new RepeatTime.StartListener() {
            @Override
            public void onStart() {
                r = 1f;
                g = 1f;
                b = 1f;
            }
        });
        repeatTime.setOnSleepStartListener(new RepeatTime.StartListener() {
            @Override
            public void onStart() {
                r = 1f;
                g = 0.75f;
                b = 0.75f;
            }
        });
    }

    protected void refreshExplosionBounds() {
        explosion.x = x + (width*0.5f - explosion.width*0.5f);
        explosion.y = y + (height*0.5f - explosion.height*0.5f);
    }

    @Override
    public void update(float d) {
        super.update(d);
        updateSmoke(d);
        refreshExplosionBounds();
        if (exploded) {
            explosion.update(d);
        }
    }

    @Override
    public void draw(Batch batch, float d) {
        if (isHit()) {
            explosion.draw(batch, d);
        } else {
            smoke.draw(batch);
            super.draw(batch, d);
        }
    }

    public void launch() {
        launchUpward();
        // A heading of 90 points straight up; onUpdateStates turns it from here.
        bulletClockRotation = 90;
        // Turn per update shrinks with distance: a target 300 units away gives 0.1 degrees. When x
        // equals targetX, the heading starts at 270, straight down, and never turns.
        rotDelta = 30/Math.abs(x - targetX);
        if (x == targetX) bulletClockRotation = 270;
        if (x > targetX) {
            targetOnLeft = true;
        }
    }

    @Override
    public void launchRight() {
        // Right, left and downward launches all route to launch, so the arc depends only on
        // targetX, not on the side the shooter faces.
        launch();
    }

    @Override
    public void launchLeft() {
        launch();
    }

    @Override
    public void launchDownward() {
        launch();
    }

    protected void onUpdateStates() {
        // Turning continues while the heading is within 180 of straight up. For a target on the
        // right, the heading steps down from 90 to -90; for a target on the left, it steps up from
        // 90 to 270. Both end pointing down. An overshoot past the 180 span snaps the heading to
        // 270, the same direction as -90.
        if (Math.abs(bulletClockRotation - 90) < 180) {
            if (targetOnLeft) {
                bulletClockRotation += rotDelta;
            } else {
                bulletClockRotation -= rotDelta;
            }
        } else if (Math.abs(bulletClockRotation - 90) > 180) {
            bulletClockRotation = 270;
        }


        // Velocity is rebuilt from the heading at the constant speed vel. The sprite rotation is
        // the heading less 90, so a heading of 90 draws unrotated.
        Trig.perimeterPoint(velocity, bulletClockRotation, vel);
        rotation = bulletClockRotation - 90;
    }

    @Override
    protected void onUpward(Mob.Direction direction, float delta) {
        // None of the three movement hooks calls super; each one only reruns onUpdateStates.
        onUpdateStates();
    }

    @Override
    protected void onMove(Mob.Direction direction, float delta) {
        onUpdateStates();
    }

    @Override
    protected void onFall(Mob.Direction direction, float delta) {
        onUpdateStates();
    }

    @Override
    public void explode() {
        // Same growth as RocketAmmo: the scaled box is centred on the old x and y, so x 100 with
        // width 10 becomes width 70 and x 65.
        width *= explodeScale;
        height *= explodeScale;
        x -= (width*0.5f);
        y -= (height*0.5f);
        drawingState.width = width;
        drawingState.height = height;
        originX = drawingState.width*0.5f;
        originY = drawingState.height*0.5f;
        updateDrawingState();
        explosionTimer.start(explosionTime);
        smoke.clearAll();
        explosion.explode();
        exploded = true;
        AudioPlayer.playSound("flashbang");
    }

    @Override
    protected void collidesActor(Entity e) {
        if (!(e instanceof Player)) return;
        // Only Players reach this cast, and they are handled as Char. Damage applies only while
        // activityTime is at most 0.032, and hit is called only once.
        Char c = (Char) e;
        if (!c.isDead()) {
            if (activityTime <= 0.032f) {
                c.injures(attackValue);
            }
            if (!isHit()) {
                hit();
            }
        }
    }

    protected void initSmoke() {
        smoke = new Particle();
        // Puff size and drift scale with the shell's height and width, as in RocketAmmo, but with
        // gray smoke.
        smoke.particleTexture = Assets.getTexture("smoke_gray");
        smoke.particleSize = height*0.75f;
        smoke.origin.set(x + width*0.5f, y + height*0.5f);
        smoke.defaultVelocity.x = width*0.01f;
        smoke.defaultVelocity.y = smoke.defaultVelocity.x;
        smoke.spawnDelay = 0.1f;
        smoke.maxWave = 0;
        smoke.scaleAlpha = 0.945f;
        smoke.scaleSize = 1.015f;
        smoke.particleLifetime = 1f;
        smoke.relativeToOrigin = false;
        smoke.directions.add(new Vector2(0, 0));
    }

    protected void updateSmoke(float d) {
        smoke.origin.set(x + width*0.5f, y + height*0.5f);
        smoke.update(d);
    }

    @Override
    public boolean isAlwaysUpdated() {
        return true;
    }
}
