package com.syvalin.mf.main.object.character;

import com.syvalin.mf.asset.AnimationSet;
import com.syvalin.mf.lifecycle.MainGame;
import com.syvalin.mf.main.LevelMeasure;
import com.syvalin.mf.main.object.GameWorld;
import com.syvalin.mf.main.object.weapon.TankCannonAmmo;

/**
 * Heavier tank that lobs shells arcing onto the player's position at firing time.
 */
public class TankCannon extends Tank {

    public TankCannon(float x, float y, float width, float height, MainGame mainGame, GameWorld gameWorld) {
        super(x, y, width, height, mainGame, gameWorld);
    }

    @Override
    protected void initialize() {
        AnimationSet.tankCannon(this);
        initBody();
        setHealthAmount(LevelMeasure.TANK_CANNON_HEALTH);
        setName("CTKC");
        // Fires less often than the base tank.
        attackDelayTime = 4f;
    }

    @Override
    protected void initAuto() {
        // The shells are aimed, so it engages within half the world width and half the world
        // height.
        XContactRange = mainGame.size.worldWidth * 0.5f;
        YContactRange = mainGame.size.worldHeight * 0.5f;
    }

    @Override
    protected void shoot() {
        float ammoSize = drawingState.height * 0.3f;
        TankCannonAmmo ammo = new TankCannonAmmo(0, 0, ammoSize, ammoSize, constVelX * 5);
        ammo.attackValue = attackValue;
        placeAtMuzzle(ammo);
        // Target and position must be set before launching, since launch reads both. Every launch
        // direction arcs the same way; launchUpward would skip the arc.
        ammo.setTargetPos(player.centerX(), player.centerY());

        if (isRight())
            ammo.launchRight();
        else
            ammo.launchLeft();

        gameWorld.addActor(ammo);
    }
}
