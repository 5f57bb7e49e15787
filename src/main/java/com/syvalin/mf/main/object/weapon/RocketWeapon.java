/*
 * Weapon variant that fires RocketAmmo. It has limited ammo, filled to its maximum at
 * construction, and a slower 0.5 s fire delay. Its shots are larger and slower than the base
 * Weapon's, and its muzzle flash has zero size.
 */
package com.syvalin.mf.main.object.weapon;

import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.main.AudioPlayer;
import com.syvalin.mf.main.LevelMeasure;
import com.syvalin.mf.main.object.Char;
import com.syvalin.mf.main.object.GameWorld;

public class RocketWeapon extends Weapon {
    public RocketWeapon(Char owner, GameWorld gameWorld) {
        super(owner, gameWorld);

        setIcon(Assets.getTextureRegion("r_ic"));
        setMaxAmmo(LevelMeasure.ROCKET_WPN_MAX_AMMO);
        // loadAmmo clamps at maxAmmo, so this fills the weapon exactly to its maximum.
        loadAmmo(getMaxAmmo());

        shootDelayTime = 0.500f;
        ammoSize = owner.getDrawingState().width*0.3f;
        // Owner width 40 gives rockets 12 across moving at 100, against 6 and 400 for the base
        // Weapon.
        ammoVel = owner.getDrawingState().width*2.5f;

        setFfxSize(0);
    }

    @Override
    protected void playAudio() {
        AudioPlayer.playSound("mg");
    }

    @Override
    protected Ammo getAmmo() {
        Ammo ammo = new RocketAmmo(0, 0, ammoSize, ammoSize, ammoVel);
        ammo.attackValue = attackValue;
        return ammo;
    }
}
