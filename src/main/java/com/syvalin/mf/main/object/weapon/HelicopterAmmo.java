/*
 * Helicopter bomb whose gravity is twice its vertical speed. It trails short-lived gray smoke and
 * harms only the player. Touching a living player calls hit(). explode() enlarges the bounds,
 * clears the smoke and starts an Explosion effect that is then updated and kept centred each
 * frame. While hit, it draws only the explosion.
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

public class HelicopterAmmo extends ArmyAmmo {
    /**
     * Blast bounds are four times the bomb; the Explosion effect uses three quarters of that.
     */
    public static final float EXPLODE_SCALE = 4;
    private Explosion explosion;
    private boolean exploded;
    private Particle smoke;

    public HelicopterAmmo(float x, float y, float w, float h, float velocity) {
        super(x, y, w, h, velocity);
    }

    @Override
    protected void init() {
        AnimationSet.heliBullet(this);
        initDrawingState();
        initSmoke();

        // For example, a 16-wide bomb makes a 48-square effect.
        float expWidth = drawingState.width * EXPLODE_SCALE * 0.75f;
        explosion = new Explosion(x, y, expWidth, expWidth);
        explosionTime = 0.5f;
        constantGravity = constVelY * 2;
    }

    protected void refreshExplosionBounds() {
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
    public void explode() {
        width *= EXPLODE_SCALE;
        height *= EXPLODE_SCALE;
        // Shifts back by half the new size. With x 0 and width 10 growing to 40, x becomes -20, so
        // the new box's centre sits at the old left edge.
        x -= width * 0.5f;
        y -= height * 0.5f;

        drawingState.width = width;
        drawingState.height = height;

        originX = drawingState.width * 0.5f;
        originY = drawingState.height * 0.5f;

        // Redraws from the enlarged width and height, with the origin at the new centre.
        updateDrawingState();

        explosionTimer.start(explosionTime);

        smoke.clearAll();
        explosion.explode();
        exploded = true;

        // play audio
        AudioPlayer.playSound("flashbang");
    }

    @Override
    protected void collidesActor(Entity entity) {
        // Only the player is affected; every other actor passes without effect.
        if (entity instanceof Player) {
            Char player = (Char) entity;
            if (!player.isDead()) {
                // Damage applies only while activityTime is at most 0.032 s. hit() is still called
                // so the explosion animation keeps playing.
                if (this.activityTime <= 0.032f) {
                    player.injures(this.attackValue);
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
        smoke.particleSize = height * 0.75f;
        smoke.origin.set(x + width * 0.5f, y + height * 0.5f);
        smoke.defaultVelocity.x = width * 0.01f;
        smoke.defaultVelocity.y = smoke.defaultVelocity.x;
        // Compared with the grenade, this smoke spawns twice as often, slows by 0.5% per step and
        // lives only 0.25 s, giving a denser and shorter trail.
        smoke.spawnDelay = 0.05f;
        smoke.maxWave = 0;
        smoke.scaleAlpha = 0.945f;
        smoke.scaleVelocityX = 0.995f;
        smoke.scaleVelocityY = 0.995f;
        smoke.scaleSize = 1.015f;
        smoke.particleLifetime = 0.25f;
        smoke.relativeToOrigin = false;

        smoke.directions.add(new Vector2(0, 0));
    }

    private void updateSmoke(float delta) {
        // The smoke origin follows the bomb's centre on each update.
        smoke.origin.set(x + width * 0.5f, y + height * 0.5f);
        smoke.update(delta);
    }
}
