/*
 * Enemy ammo that flashes pink while flying. It damages only a player who is neither dead nor
 * immortal, and passes through every other entity.
 */
package com.syvalin.mf.main.object.weapon;

import com.syvalin.mf.asset.AnimationSet;
import com.syvalin.mf.main.object.character.Player;
import com.syvalin.mf.util.RepeatTime;
import com.syvalin.mf.world.Entity;

/**
 * Differently coloured ammo that only hurts the player.
 */
public class ArmyAmmo extends Ammo {

    public ArmyAmmo(float x, float y, float width, float height, float vel) {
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
                g = 0.9f;
                b = 0.9f;
            }
        });
        repeatTime.setOnSleepStartListener(new RepeatTime.StartListener() {
            @Override
            public void onStart() {
                r = 1;
                g = 0.5f;
                b = 0.5f;
            }
        });
    }

    @Override
    public void hit() {
        // Ammo.update keeps stepping the flash timer after a hit. Clearing the listeners and
        // resetting the tint to white keeps the explosion drawn untinted.
        repeatTime.setOnRunningStartListener(null);
        repeatTime.setOnSleepStartListener(null);
        r = g = b = 1;
        super.hit();
    }

    @Override
    protected void collidesActor(Entity e) {
        // Any entity that is not a Player is ignored, and the !isHit guard limits the ammo to one
        // hit.
        if (!isHit() && e instanceof Player) {
            Player c = (Player) e;
            if (!c.isDead() && !c.isImmortal()) {
                c.injures(attackValue);
                hit();
            }
        }
    }
}
