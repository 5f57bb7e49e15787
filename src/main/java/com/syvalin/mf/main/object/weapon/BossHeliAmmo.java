/*
 * Aimed boss helicopter ammo. It differs from AimedAmmo only in its flash, which alternates pure
 * red and pure blue every 0.1 seconds. Targeting, movement and player-only damage are inherited.
 */
package com.syvalin.mf.main.object.weapon;

import com.syvalin.mf.asset.AnimationSet;
import com.syvalin.mf.util.RepeatTime;

public class BossHeliAmmo extends AimedAmmo {

    public BossHeliAmmo(float x, float y, float width, float height, float vel) {
        super(x, y, width, height, vel);
    }

    @Override
    protected void init() {
        AnimationSet.bullet(this);
        initDrawingState();
        // flash colours while flying
        repeatTime.runningDuration = 0.1f;
        repeatTime.sleepDuration = 0.1f;
        repeatTime.setOnRunningStartListener(new RepeatTime.StartListener() {
            @Override
            public void onStart() {
                r = 1;
                g = 0.0f;
                b = 0.0f;
            }
        });
        repeatTime.setOnSleepStartListener(new RepeatTime.StartListener() {
            @Override
            public void onStart() {
                r = 0;
                g = 0.0f;
                b = 1f;
            }
        });
    }

}
