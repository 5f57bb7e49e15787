/*
 * A small, fast Helicopter variant that fires short bursts of aimed rounds toward the player's
 * centre from the bottom-centre of its body. It keeps the base class's attack loop, contact ranges
 * and death handling.
 */
package com.syvalin.mf.main.object.character;

import com.syvalin.mf.asset.AnimationSet;
import com.syvalin.mf.lifecycle.MainGame;
import com.syvalin.mf.main.AudioPlayer;
import com.syvalin.mf.main.LevelMeasure;
import com.syvalin.mf.main.object.GameWorld;
import com.syvalin.mf.main.object.weapon.AimedAmmo;

public class Drone extends Helicopter
{

    public Drone (float spawnX, float spawnY, float w, float h, MainGame mainGame, GameWorld gameWorld)
    {
        super(spawnX, spawnY, w, h, mainGame, gameWorld);

    }

    @Override
    protected void initialize ()
    {
        AnimationSet.drone(this);

        // Unlike the other variants, it keeps its given size and cruises at half its drawn width.
        fitTexture(0.5f, 0.7f);

        constVelX = drawingState.width * 0.5f;
        constVelY = 0;
        constantGravity = 0;

        attackValue = LevelMeasure.DRONE_ATTCK_VAL;
        setHealthAmount(LevelMeasure.DRONE_HEALTH);
        setName("CHD");
        rotationVel = 0;
        attackDelayTime = 0.1f;
        // A shot every 0.1 through a running time of 0.5 gives at most about 5 shots per burst;
        // sleepDuration stays as the base class set it.
        attackSequence.runningDuration = 0.5f;
    }

    @Override
    protected void updateBulletLaunchPos ()
    {
        bulletLaunchPos.x = drawingState.x + drawingState.width * 0.5f;
        bulletLaunchPos.y = drawingState.y;
    }

    @Override
    protected void shoot ()
    {
        // This uses bulletLaunchPos from the latest update, because unlike the base shoot it does
        // not refresh it first.
        float ammoSize = drawingState.height * 0.3f;
        float ammoSpeed = constVelX * 5;

        AimedAmmo ammo = new AimedAmmo(0, 0, ammoSize, ammoSize, ammoSpeed);
        ammo.attackValue = attackValue;

        ammo.setTargetPos(player.centerX(), player.centerY());
        ammo.x = bulletLaunchPos.x - ammo.width * 0.5f;
        ammo.y = bulletLaunchPos.y - ammo.height * 0.5f;

        if (isRight())
            ammo.launchRight();
        else
            ammo.launchLeft();

        gameWorld.addActor(ammo);

        AudioPlayer.playSound("laser2");
    }
}
