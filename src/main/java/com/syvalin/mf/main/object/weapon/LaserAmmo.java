/*
 * Laser bullet that sets its animation and a zero explosion time. It deals its attack value to
 * each living non-player character it touches.
 */
package com.syvalin.mf.main.object.weapon;

import com.syvalin.mf.asset.AnimationSet;
import com.syvalin.mf.main.object.Char;
import com.syvalin.mf.main.object.character.Helicopter;
import com.syvalin.mf.main.object.character.Player;
import com.syvalin.mf.main.object.character.Tank;
import com.syvalin.mf.world.Entity;

public class LaserAmmo extends Ammo {
    public LaserAmmo(float x, float y,
                     float size, float velocity) {
        super(x, y, size, size, velocity);
    }

    @Override
    protected void init() {
        AnimationSet.lBullet(this);
        initDrawingState();

        explosionTime = 0;
    }

    @Override
    protected void collidesActor(Entity entity) {
        // hit
        if (!isHit()) {
            if (entity instanceof Char) {
                Char ch = (Char) entity;
                if (entity instanceof Player)
                    return;

                if (!ch.isDead()) {
                    ch.injures(this.attackValue);
                    // Only tanks and helicopters call hit(). Other characters are damaged without
                    // setting the hit flag, so the isHit guard stays open for further contacts.
                    if (ch instanceof Tank || ch instanceof Helicopter)
                        hit();
                }
            }
        }
    }
}
