/*
 * Bomber ammo built on TankCannonAmmo. It has its own explosion size, a 0.5 second explosion,
 * doubled gravity and an orange and grey flash, and it leaves no smoke trail.
 */
package com.syvalin.mf.main.object.weapon;

import com.syvalin.mf.asset.AnimationSet;
import com.syvalin.mf.util.RepeatTime;

public class ArmyBomberWeaponAmmo extends TankCannonAmmo {
    
    public ArmyBomberWeaponAmmo(float x, float y, float width, float height, float vel) {
        super(x, y, width, height, vel);
    }
        
    @Override
    protected void init() {
        AnimationSet.bullet(this);
        initDrawingState();
        initSmoke();
        explodeScale = 8;
        // Blast size is the drawn width times 8 times 0.75. A drawn width of 10 gives a 60 by 60
        // explosion.
        float expSize = drawingState.width * explodeScale * 0.75f;
        explosion = new Explosion(x, y, expSize, expSize);
        explosionTime = 0.5f;
        // Gravity is twice the launch speed passed to the constructor.
        constantGravity = constVelY * 2;
        repeatTime.runningDuration = 0.1f;
        repeatTime.sleepDuration = 0.1f;
        repeatTime.setOnRunningStartListener(new RepeatTime.StartListener() {
            @Override
            public void onStart() {
                r = 1;
                g = 0.5f;
                b = 0;
            }
        });
        repeatTime.setOnSleepStartListener(new RepeatTime.StartListener() {
            @Override
            public void onStart() {
                r = 0.5f;
                g = 0.5f;
                b = 0.5f;
            }
        });
    }

    // this ammo leaves no smoke trail
    @Override
    protected void updateSmoke(float deltaTime) {
    }
}
