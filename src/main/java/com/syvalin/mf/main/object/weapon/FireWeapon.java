/*
 * Slow fire weapon with full ammo and 0.5 s between shots. It fires large bullets at eight shooter
 * widths of speed, with a zero firing-effect size. Each shot creates a FireAmmo that carries the
 * weapon's attack value.
 */
package com.syvalin.mf.main.object.weapon;

import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.main.AudioPlayer;
import com.syvalin.mf.main.LevelMeasure;
import com.syvalin.mf.main.object.Char;
import com.syvalin.mf.main.object.GameWorld;

public class FireWeapon extends Weapon {

    public FireWeapon(Char shooter, GameWorld world) {
        super(shooter, world);

        setIcon(Assets.getTextureRegion("f_ic"));
        setMaxAmmo(LevelMeasure.FIRE_WPN_MAX_AMMO);
        loadAmmo(getMaxAmmo());
        shootDelayTime = 0.5f;
        // For example, a shooter width of 100 gives 42.5-wide bullets with velocity 800.
        ammoSize = shooter.getDrawingState().width * 0.425f;
        ammoVel = shooter.getDrawingState().width * 8;

        setFfxSize(0);
    }

    @Override
    protected Ammo getAmmo() {
        Ammo ammo = new FireAmmo(0, 0, ammoSize, ammoSize, ammoVel);
        ammo.attackValue = this.attackValue;
        return ammo;
    }

    @Override
    protected void playAudio() {
        AudioPlayer.playSound("laser1");
    }
}
