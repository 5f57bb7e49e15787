/*
 * Homing missile that damages only the player. For three seconds after creation it re-aims at its
 * target on each move step and turns toward that heading by at most TURN_SPEED degrees per step,
 * then it holds its last heading. While flying it drags a smoke trail. On a hit, explode enlarges
 * the collision bounds fourfold around the impact, clears the smoke and starts the explosion
 * effect, which draw shows in place of the missile. setTarget must be called before the missile
 * moves, because onMove reads the target.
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
import com.syvalin.mf.util.DelayTime;
import com.syvalin.mf.util.Trig;
import com.syvalin.mf.world.Entity;
import com.syvalin.mf.world.Mob;

public class BossHeliMissileChaser extends ArmyAmmo {

    /**
     * Factor applied to the bounds on explode and to the size of the explosion effect.
     */
    public static final float EXPLODE_SCALE = 4;

    private Char target;
    private float targetAngle, currentAngle;
    private DelayTime chaseTimer;
    private Particle smoke;
    private Explosion explosion;
    /**
     * Set by explode, so that update steps the explosion effect only after it has started.
     */
    private boolean exploded;

    public BossHeliMissileChaser(float x, float y, float width, float height, float vel) {
        super(x, y, width, height, vel);
    }

    @Override
    protected void init() {
        AnimationSet.bossHeliMissile(this);
        initDrawingState();
        initSmoke();
        // Effect size is the drawn width times 4 times 0.75. A drawn width of 20 gives 60.
        float expSize = drawingState.width * EXPLODE_SCALE * 0.75f;
        explosion = new Explosion(x, y, expSize, expSize);
        explosionTime = 0.5f;
        chaseTimer = new DelayTime();
        // Homing lasts three seconds of update time. After that, the last target angle is kept.
        chaseTimer.start(3f);
    }

    protected void refreshExplosionBounds() {
        // Keeps the effect centred on the bounds. This matters after explode moves and enlarges
        // them.
        explosion.x = x + (width * 0.5f - explosion.width * 0.5f);
        explosion.y = y + (height * 0.5f - explosion.height * 0.5f);
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);        
        updateSmoke(deltaTime);
        refreshExplosionBounds();
        chaseTimer.step(deltaTime);
        if (exploded) {
            explosion.update(deltaTime);
        }

    }

    @Override
    public void draw(Batch batch, float deltaTime) {
        if (isHit()) {
            explosion.draw(batch, deltaTime);
        } else {
            smoke.draw(batch);
            super.draw(batch, deltaTime);
        }
    }

    @Override
    public void explode() {
        // The bounds grow fourfold so the blast can reach a player the missile itself did not
        // touch. The shift is half the growth, so the blast stays centred on the impact.
        width *= EXPLODE_SCALE;
        height *= EXPLODE_SCALE;
        // Example: width 20 becomes 80, and x moves left by (80 - 20) / 2 = 30.
        x -= (width - width / EXPLODE_SCALE) * 0.5f;
        y -= (height - height / EXPLODE_SCALE) * 0.5f;
        drawingState.width = width;
        drawingState.height = height;
        originX = drawingState.width * 0.5f;
        originY = drawingState.height * 0.5f;
        updateDrawingState();
        explosionTimer.start(explosionTime);
        smoke.clearAll();
        explosion.explode();
        exploded = true;
        AudioPlayer.playSound("flashbang");
    }

    @Override
    protected void collidesActor(Entity e) {
        if (e instanceof Player) {
            Char c = (Char) e;
            if (!c.isDead()) {
                // only injure right after the hit starts
                if (activityTime <= 0.032f) {
                    c.injures(attackValue);
                }
                if (!isHit()) {
                    hit();
                }
            }
        }
    }

    private void initSmoke() {
        smoke = new Particle();
        smoke.particleTexture = Assets.getTexture("smoke_black");
        // Puffs are three quarters of the missile height and start at one hundredth of its width
        // in speed. Particle applies the fade factor 0.945 and the growth factor 1.015.
        smoke.particleSize = height * 0.75f;
        smoke.origin.set(x + width * 0.5f, y + height * 0.5f);
        smoke.defaultVelocity.x = width * 0.01f;
        smoke.defaultVelocity.y = smoke.defaultVelocity.x;
        smoke.spawnDelay = 0.1f;
        smoke.maxWave = 0;
        smoke.scaleAlpha = 0.945f;
        smoke.scaleSize = 1.015f;
        smoke.particleLifetime = 1f;
        smoke.relativeToOrigin = false;
        smoke.directions.add(new Vector2(0, 0));
    }

    private void updateSmoke(float deltaTime) {
        // Moves the emitter to the missile centre before stepping it, so new puffs spawn where the
        // missile is.
        smoke.origin.set(x + width * 0.5f, y + height * 0.5f);
        smoke.update(deltaTime);
    }

    @Override
    public boolean isAlwaysUpdated() {
        return true;
    }

    public void setTarget(Char c) {
        target = c;
        // The starting heading is 180 degrees, and the missile turns from there toward the target.
        currentAngle = 180;
    }
    /**
     * Maximum change of heading, in degrees, per onMove call.
     */
    private static final float TURN_SPEED = 5;

    @Override
    protected void onMove(Mob.Direction direction, float deltaTime) {
        if (chaseTimer.isRunning()) {
            // Aims at the target's horizontal centre and at its y, not its vertical centre.
            targetAngle = Trig.lineRotation(x + width * 0.5f, y + height * 0.5f, target.centerX(), target.y);
        }
        // turn toward the target angle by at most TURN_SPEED per update
        if (currentAngle != targetAngle) {
            float step = 0;
            // Example: a current angle of 180 and a target of 172 step to 175, then to 172.
            if (currentAngle < targetAngle) {
                float d = targetAngle - currentAngle;
                step = d < TURN_SPEED ? d : TURN_SPEED;
                currentAngle += step;
            } else {
                // currentAngle > targetAngle
                float d = currentAngle - targetAngle;
                step = d < TURN_SPEED ? d : TURN_SPEED;
                currentAngle -= step;
            }
            // Velocity and sprite rotation are rebuilt only while turning. Once the missile is on
            // target, the last velocity is kept.
            Trig.perimeterPoint(velocity, currentAngle, vel);
            rotation = currentAngle - 90;
        }
    }
}
