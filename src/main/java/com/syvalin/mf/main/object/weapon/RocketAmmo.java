/*
 * Rocket projectile that flies slowly at first, speeds up once, and on hitting a non-player
 * character swaps its sprite and smoke trail for an enlarged hit box and an Explosion effect. init
 * builds the smoke emitter and the Explosion. Each update moves the smoke origin and the explosion
 * box along with the rocket, but only advances the explosion after explode has set the exploded
 * flag. collidesActor calls hit, and draw switches to the explosion as soon as isHit reports true.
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
import com.syvalin.mf.world.Entity;
import com.syvalin.mf.world.Mob;

public class RocketAmmo extends Ammo {
    /**
     * Multiplier applied to width and height on explode; init also uses it, times 0.75, to size
     * the visual Explosion.
     */
    public static final float EXPLODE_SCALE = 7f;
    public static final float SLOW_TIME = 0.5f;
    public static final float SPEED_SCALE = 4f;
    /**
     * Set once the single speed-up has happened. onMove and onUpward share it, so only whichever
     * of them first sees activityTime past SLOW_TIME gets its axis scaled.
     */
    public boolean accelerated;
    private boolean exploded;
    private Explosion explosion;

    private Particle smoke;

    public RocketAmmo(float x, float y, float width, float height, float speed) {
        super(x, y, width, height, speed);
    }

    @Override
    protected void init() {
        AnimationSet.rBullet(this);
        initDrawingState();
        initSmoke();
        // Sized from the unscaled sprite: a width of 10 gives 10*7*0.75 = 52.5 per side.
        float explosionSize = drawingState.width*EXPLODE_SCALE*0.75f;
        explosion = new Explosion(x, y, explosionSize, explosionSize);
        // SLOW_TIME doubles as the explosion duration, so changing it alters both the slow phase
        // and the explosion timer.
        explosionTime = SLOW_TIME;
    }

    protected void refreshExplosionBounds() {
        // Centres the explosion on the rocket's centre: a rocket at x 100 with width 10 and an
        // explosion 52.5 wide gives 100 + 5 - 26.25 = 78.75.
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
        // Once hit, neither the smoke trail nor the rocket sprite is drawn.
        if (isHit()) {
            explosion.draw(batch, d);
        } else {
            smoke.draw(batch);
            super.draw(batch, d);
        }
    }

    @Override
    public void explode() {
        // Grows the box by EXPLODE_SCALE, then subtracts half the new size, which centres it on
        // the old x and y: x 100 with width 10 becomes width 70 and x 65.
        width *= EXPLODE_SCALE;
        height *= EXPLODE_SCALE;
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
        if (!(e instanceof Char) || e instanceof Player) return;
        Char c = (Char) e;
        if (!c.isDead()) {
            // Damage is dealt only while activityTime is at most 0.032; later contacts still call
            // hit but deal no damage.
            if (activityTime <= 0.032f) {
                c.injures(attackValue);
            }
            if (!isHit()) {
                hit();
            }
        }
    }

    @Override
    protected void onMove(Mob.Direction direction, float delta) {
        if (!accelerated && activityTime > SLOW_TIME) {
            // The current X velocity is multiplied by 4 once, so a speed of 25 becomes 100.
            setVelX(velocity.x*SPEED_SCALE);
            accelerated = true;
        }
        super.onMove(direction, delta);
    }

    @Override
    protected void onUpward(Mob.Direction direction, float delta) {
        if (!accelerated && activityTime > SLOW_TIME) {
            setVelY(velocity.y*SPEED_SCALE);
            accelerated = true;
        }
        super.onUpward(direction, delta);
    }

    private void initSmoke() {
        smoke = new Particle();
        smoke.particleTexture = Assets.getTexture("smoke_black");
        // Puff size and drift scale with the rocket: height 10 gives 7.5-unit puffs, and width 10
        // gives a default velocity of 0.1 on both axes.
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

    private void updateSmoke(float d) {
        // The origin is moved to the rocket's current centre before each particle update so the
        // emitter tracks it.
        smoke.origin.set(x + width*0.5f, y + height*0.5f);
        smoke.update(d);
    }
}
