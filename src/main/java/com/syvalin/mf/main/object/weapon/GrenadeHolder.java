/*
 * Grenade launcher with full ammo and 0.5 s between throws. Grenades are 0.3 of the shooter's
 * drawn width, launched at 2.5 widths, with no firing effect. playAudio uses the bounce sound, and
 * each throw builds a Grenade that carries the weapon's attack value.
 */
package com.syvalin.mf.main.object.weapon;

import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.main.AudioPlayer;
import com.syvalin.mf.main.LevelMeasure;
import com.syvalin.mf.main.object.Char;
import com.syvalin.mf.main.object.GameWorld;

public class GrenadeHolder extends Weapon{
    public GrenadeHolder(Char shooter, GameWorld world) {
        super(shooter, world);
        setIcon(Assets.getTextureRegion("g_ic"));
        setMaxAmmo(LevelMeasure.GRENADE_MAX_AMMO);
        loadAmmo(getMaxAmmo());

        shootDelayTime= 0.5f;
        ammoSize = shooter.getDrawingState().width * 0.3f;
        // For example, a shooter width of 100 gives 30-wide grenades with velocity 250.
        ammoVel= shooter.getDrawingState().width * 2.5f;
        setFfxSize(0);
    }

    @Override
    protected void playAudio() {
        AudioPlayer.playSound("grenade_bounce");
    }

    @Override
    protected Ammo getAmmo() {
        Ammo ammo = new Grenade(0, 0, ammoSize, ammoSize, ammoVel);
        ammo.attackValue= this.attackValue;
        return ammo;
    }
}
