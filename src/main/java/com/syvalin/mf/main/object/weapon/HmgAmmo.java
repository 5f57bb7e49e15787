/*
 * Heavy machine-gun bullet with equal width and height. It only sets its animation and drawing
 * state; all other behaviour comes from Ammo.
 */
package com.syvalin.mf.main.object.weapon;

import com.syvalin.mf.asset.AnimationSet;

public class HmgAmmo extends Ammo {
    public HmgAmmo(float x, float y,
                   float size, float velocity) {
        super(x, y, size, size, velocity);
    }

    @Override
    protected void init() {
        AnimationSet.hBullet(this);
        initDrawingState();
    }
}
