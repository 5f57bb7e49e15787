/*
 * Enemy bullet that flickers between white and a red tint. It damages, and sets the burn flag on,
 * any living, non-immortal Player it touches. On explode it only enlarges its drawn sprite by half
 * again.
 */
package com.syvalin.mf.main.object.weapon;

import com.syvalin.mf.asset.AnimationSet;
import com.syvalin.mf.main.object.character.Player;
import com.syvalin.mf.util.RepeatTime;
import com.syvalin.mf.world.Entity;

public class TankAmmo extends ArmyAmmo {
    public TankAmmo(float x, float y, float width, float height, float vel) {
        super(x, y, width, height, vel);
    }

    @Override
    protected void init() {
        AnimationSet.fBullet(this);
        initDrawingState();

        // Each 0.1 s running phase resets the colour to white, and each 0.1 s sleep phase tints it
        // reddish, so the bullet alternates between the two.
        repeatTime.runningDuration = 0.1f;
        repeatTime.sleepDuration = 0.1f;
        repeatTime.setOnRunningStartListener(new RepeatTime.StartListener() {
            @Override
            public void onStart() {
                r = 1f;
                g = 1f;
                b = 1f;
            }
        });
        repeatTime.setOnSleepStartListener(new RepeatTime.StartListener() {
            @Override
            public void onStart() {
                r = 1f;
                g = 0.75f;
                b = 0.75f;
            }
        });
    }

    @Override
    public void explode() {
        // Only the drawn size grows, about a centred origin; the width, height, x and y used for
        // collisions stay unchanged, so a 10-unit bullet draws at 15.
        drawingState.height = height*1.5f;
        drawingState.width = width*1.5f;
        originX = drawingState.width*0.5f;
        originY = drawingState.height*0.5f;
        updateDrawingState();
        explosionTimer.start(explosionTime);
    }

    @Override
    protected void collidesActor(Entity e) {
        if (!(e instanceof Player)) return;
        Player player = (Player) e;
        // Damage and the burn flag apply on every contact call, with no activityTime limit and no
        // call to hit, unlike RocketAmmo.
        if (!player.isDead() && !player.isImmortal()) {
            player.injures(attackValue);
            player.setBurnFlag(true);
        }
    }
}
