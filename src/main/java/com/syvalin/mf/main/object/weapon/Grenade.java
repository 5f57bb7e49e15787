/*
 * Thrown grenade that spins, trails gray smoke and bounces on platform tops until its wait time
 * has passed. After that wait, a top landing calls hit(); so does touching any other side of a
 * platform or a living non-player character. explode() enlarges the bounds, clears the smoke and
 * starts an Explosion effect, which is updated from then on. While hit, draw() shows only the
 * explosion; before that it shows the smoke and then the sprite.
 */
package com.syvalin.mf.main.object.weapon;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.syvalin.mf.asset.AnimationSet;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.game.Collision;
import com.syvalin.mf.game.Particle;
import com.syvalin.mf.main.AudioPlayer;
import com.syvalin.mf.main.object.Char;
import com.syvalin.mf.main.object.character.Player;
import com.syvalin.mf.main.object.platform.InvisibleHangingPlatform;
import com.syvalin.mf.world.Actor;
import com.syvalin.mf.world.Entity;

public class Grenade extends Ammo {
    /**
     * Ratio of blast bounds to grenade size; the Explosion effect uses three quarters of it.
     */
    public static final float EXPLODE_SCALE = 7;
    private Explosion explosion;
    private boolean exploded;
    private Particle smoke;

    public boolean accelerated;
    /**
     * Activity time, in seconds, after which a top landing explodes instead of bouncing.
     */
    float waitTime;

    public Grenade(float x, float y, float w, float h, float velocity) {
        super(x, y, w, h, velocity);
    }

    @Override
    protected void init() {
        AnimationSet.grenade(this);
        initDrawingState();
        initSmoke();

        // For example, a 10-wide grenade makes a 52.5-square Explosion. It is created at the
        // grenade's corner and centred by refreshExplosionBounds on each update.
        float expWidth = drawingState.width * EXPLODE_SCALE * 0.75f;
        explosion = new Explosion(x, y, expWidth, expWidth);

        // Gravity is set to twice the vertical launch speed.
        constantGravity = constVelY * 2;
        waitTime = 2;
        explosionTime = 0.5f;
    }

    protected void refreshExplosionBounds() {
        // Centres the effect on the grenade. For a grenade at x 0 and width 10 with a 52.5-wide
        // effect, explosion.x is -21.25.
        explosion.x = x + (width * 0.5f - explosion.width * 0.5f);
        explosion.y = y + (height * 0.5f - explosion.height * 0.5f);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        updateSmoke(delta);
        refreshExplosionBounds();

        if (exploded)
            explosion.update(delta);
        // Spins 5 degrees per update, negative while facing right and positive otherwise. The rate
        // is per frame and does not use delta.
        if (isRight()) {
            rotation += -5;
        } else {
            rotation += 5;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (isHit()) {
            explosion.draw(batch, parentAlpha);
        } else {
            smoke.draw(batch);
            super.draw(batch, parentAlpha);
        }
    }

    @Override
    public void launchRight() {
        startActivity(Actor.Activity.JUMP_RIGHT);
        setVelX(constVelX);
    }

    @Override
    public void launchLeft() {
        startActivity(Actor.Activity.JUMP_LEFT);
        setVelX(-constVelX);
    }

    @Override
    public void launchUpward() {
        // An upward throw reuses the right-jump activity with no horizontal speed.
        startActivity(Actor.Activity.JUMP_RIGHT);
        setVelX(0);
    }

    public void bounce() {
        // Each bounce restarts at half the launch vertical speed.
        setVelY(constVelY * 0.5f);
    }

    @Override
    public void explode() {
        // The blast area is EXPLODE_SCALE times the grenade. For example, size 10 becomes 70, and x
        // moves back by half the growth, 30, so the blast stays centred on the grenade.
        width *= EXPLODE_SCALE;
        height *= EXPLODE_SCALE;
        x -= (width - width / EXPLODE_SCALE) * 0.5f;
        y -= (height - height / EXPLODE_SCALE) * 0.5f;

        // Drawing size and origin follow the enlarged bounds so the sprite scales about its
        // centre.
        drawingState.width = width;
        drawingState.height = height;

        originX = drawingState.width * 0.5f;
        originY = drawingState.height * 0.5f;

        updateDrawingState();

        explosionTimer.start(explosionTime);

        smoke.clearAll();
        explosion.explode();
        exploded = true;

        // play audio
        AudioPlayer.playSound("flashbang");
    }

    private boolean timeOver() {
        // True only once activityTime is strictly greater than waitTime; a time equal to waitTime
        // still bounces.
        return !(activityTime <= waitTime);
    }

    @Override
    protected void collidesPlatform(Entity entity) {
        // Invisible hanging platforms are ignored, so the grenade neither bounces on them nor
        // explodes.
        if (entity instanceof InvisibleHangingPlatform)
            return;

        Collision.Side side = Collision.check(this, entity);
        if (!isHit()) {
            if (side == Collision.Side.TOP) {
                if (timeOver()) {
                    hit(); // explode
                } else {
                    bounce();
                }
            } else {
                hit(); // explode
            }
        }
    }

    @Override
    protected void collidesActor(Entity entity) {
        if (entity instanceof Char) {
            Char ch = (Char) entity;
            if (entity instanceof Player)
                return;

            if (!ch.isDead()) {
                // Damage applies only while activityTime is at most 0.032 s. Later touches still
                // call hit() but deal no damage.
                if (this.activityTime <= 0.032f) {
                    ch.injures(this.attackValue);
                }

                // keep explosion animation
                if (!isHit())
                    hit();
            }
        }
    }

    private void initSmoke() {
        smoke = new Particle();
        smoke.particleTexture = Assets.getTexture("smoke_gray");
        // Puffs scale from the grenade: a 10-wide grenade gives 7.5-size puffs drifting at 0.1 per
        // axis.
        smoke.particleSize = height * 0.75f;
        smoke.origin.set(x + width * 0.5f, y + height * 0.5f);
        smoke.defaultVelocity.x = width * 0.01f;
        smoke.defaultVelocity.y = smoke.defaultVelocity.x;
        smoke.spawnDelay = 0.1f;
        smoke.maxWave = 0;
        smoke.scaleAlpha = 0.945f;
        smoke.scaleSize = 1.015f;
        smoke.particleLifetime = 1;
        smoke.relativeToOrigin = false;

        smoke.directions.add(new Vector2(0, 0));
    }

    private void updateSmoke(float delta) {
        // The smoke origin follows the grenade's centre before each particle step.
        smoke.origin.set(x + width * 0.5f, y + height * 0.5f);
        smoke.update(delta);
    }
}
