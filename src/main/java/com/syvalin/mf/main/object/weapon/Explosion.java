/*
 * An explosion effect made from two particle emitters placed at the centre of this platform's
 * rectangle: a fire burst and smoke that spreads up, down, left and right. Callers build it, may
 * swap the textures, then call explode(). The flag is consumed on the next update, which sets both
 * wave counts back to zero. Every update re-centres the emitters before advancing them. Resizing
 * reapplies all emitter settings because they are derived from width and height.
 */
package com.syvalin.mf.main.object.weapon;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.game.Particle;
import com.syvalin.mf.world.ScenePlatform;

public class Explosion extends ScenePlatform {
    private Particle fire, smoke;
    private boolean explode;

    public Explosion(float x, float y, float w, float h) {
        super(x, y, w, h);

        // Particle sizes and origins read width and height, so this must run after super has set
        // the bounds.
        initParticle();
    }

    public void setFireTexture(Texture texture) {
        fire.particleTexture = texture;
    }

    public void setSmokeTexture(Texture texture) {
        smoke.particleTexture = texture;
    }

    private void initParticle() {
        fire = new Particle();
        fire.particleTexture = Assets.getTexture("explosion");
        Vector2 dir = new Vector2(0, 0);
        fire.directions.add(dir);

        smoke = new Particle();
        smoke.particleTexture = Assets.getTexture("smoke_black");
        Vector2 dirUp = new Vector2(0, 1);
        Vector2 dirDown = new Vector2(0, -1);
        Vector2 dirLeft = new Vector2(-1, 0);
        Vector2 dirRight = new Vector2(1, 0);
        smoke.directions.add(dirUp);
        smoke.directions.add(dirDown);
        smoke.directions.add(dirLeft);
        smoke.directions.add(dirRight);
        setParticle();
    }

    private void setParticle() {
        // Sizes scale from the rectangle. For a 60 by 60 explosion, fire particles are 15, smoke
        // particles are about 8.57, and smoke drifts at 1.2 per axis.
        fire.particleSize = height * 0.25f;
        fire.origin.set(x + width * 0.5f, y + height * 0.5f);
        fire.relativeToOrigin = true;
        fire.particleLifetime = 0.2f;
        fire.scaleSize = 1.15f;
        fire.scaleAlpha = 0.95f;
        fire.infiniteWave = false;
        fire.maxWave = 1;
        // Wave counts start equal to maxWave. Only the explode flag, handled in updateParticle,
        // sets them to zero.
        fire.waveCount = fire.maxWave;

        smoke.particleSize = height / 7;
        smoke.origin.set(x + width * 0.5f, y + height * 0.5f);
        smoke.defaultVelocity.x = width * 0.02f;
        smoke.defaultVelocity.y = smoke.defaultVelocity.x;
        smoke.spawnDelay = 0.25f;
        smoke.scaleAlpha = 0.9f;
        smoke.scaleVelocityX = 0.995f;
        smoke.scaleVelocityY = 0.995f;
        smoke.scaleSize = 1.07f;
        smoke.particleLifetime = 1;
        smoke.relativeToOrigin = false;
        smoke.infiniteWave = false;
        smoke.maxWave = 1;
        // This copies fire.maxWave, which is 1 here, the same value as smoke.maxWave.
        smoke.waveCount = fire.maxWave;
    }

    private void updateParticle(float delta) {
        fire.origin.set(x + width * 0.5f, y + height * 0.5f);
        smoke.origin.set(x + width * 0.5f, y + height * 0.5f);
        // The flag is cleared here, so one explode() call resets the waves exactly once, on the
        // next update.
        if (explode) {
            fire.waveCount = 0;
            smoke.waveCount = 0;
            explode = false;
        }

        smoke.update(delta);
        fire.update(delta);
    }

    public void explode() {
        explode = true;
    }

    @Override
    public void update(float delta) {
        updateParticle(delta);
        super.update(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Smoke is drawn first so the fire appears on top of it.
        smoke.draw(batch);
        fire.draw(batch);
    }

    @Override
    public Rectangle setSize(float w, float h) {
        Rectangle rect = super.setSize(w, h);
        // Recomputes sizes and speeds for the new bounds. This also sets both wave counts back to
        // maxWave.
        setParticle();
        return rect;
    }

    @Override
    public Rectangle setSize(float scale) {
        Rectangle rect = super.setSize(scale);
        setParticle();
        return rect;
    }
}
