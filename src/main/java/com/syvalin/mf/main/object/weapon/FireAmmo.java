/*
 * Fire bullet that blinks a reddish tint and grows on explosion. Each living non-player character
 * it touches takes its attack value and gets its burn flag set; only tanks and helicopters call
 * hit().
 */
package com.syvalin.mf.main.object.weapon;

import com.syvalin.mf.asset.AnimationSet;
import com.syvalin.mf.main.object.Char;
import com.syvalin.mf.main.object.character.Helicopter;
import com.syvalin.mf.main.object.character.Player;
import com.syvalin.mf.main.object.character.Tank;
import com.syvalin.mf.util.RepeatTime;
import com.syvalin.mf.world.Entity;

public class FireAmmo extends Ammo {
    public FireAmmo(float x, float y,
                    float w, float h, float velocity) {
        super(x, y, w, h, velocity);
    }

    @Override
    protected void init() {
        AnimationSet.fBullet(this);
        initDrawingState();

        // Each running phase tints the bullet to (1, 0.75, 0.75) and each sleep phase restores
        // white, so it blinks once every 0.2 s.
        repeatTime.runningDuration = 0.1f;
        repeatTime.sleepDuration = 0.1f;
        repeatTime.setOnRunningStartListener(new RepeatTime.StartListener() {
            @Override
            public void onStart() {
                r = 1;
                g = 0.75f;
                b = 0.75f;
            }
        });
        repeatTime.setOnSleepStartListener(new RepeatTime.StartListener() {
            @Override
            public void onStart() {
                r = 1;
                g = 1;
                b = 1;
            }
        });
    }

    @Override
    public void explode() {
        // For example, a 20 by 20 bullet draws at 30 by 30, with its origin moved to the new
        // centre (15, 15). The collision width and height stay unchanged.
        drawingState.height = height * 1.5f;
        drawingState.width = width * 1.5f;
        originX = drawingState.width * 0.5f;
        originY = drawingState.height * 0.5f;
        updateDrawingState();

        explosionTimer.start(explosionTime);
    }

    @Override
    protected void collidesActor(Entity entity) {
        if (!isHit()) {
            if (entity instanceof Char) {
                Char ch = (Char) entity;
                if (entity instanceof Player)
                    return;

                if (!ch.isDead()) {
                    ch.injures(this.attackValue);
                    // The burn flag is set on every living non-player character hit, not only on
                    // tanks and helicopters.
                    ch.setBurnFlag(true);
                    if (ch instanceof Tank || ch instanceof Helicopter) {
                        hit();
                    }
                }
            }
        }
    }
}
