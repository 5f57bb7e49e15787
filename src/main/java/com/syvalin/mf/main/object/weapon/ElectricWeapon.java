/*
 * Rapid-fire electric weapon with full ammo and a 0.016 s shot delay. Bullet size and speed scale
 * from the shooter's drawn width, and each shot builds an ElectricAmmo that carries the weapon's
 * attack value.
 */
package com.syvalin.mf.main.object.weapon;

import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.main.AudioPlayer;
import com.syvalin.mf.main.LevelMeasure;
import com.syvalin.mf.main.object.Char;
import com.syvalin.mf.main.object.GameWorld;

public class ElectricWeapon extends Weapon{

    public ElectricWeapon(Char shooter, GameWorld world) {
        super(shooter, world);

        setIcon(Assets.getTextureRegion("e_ic"));
        setMaxAmmo(LevelMeasure.EL_WPN_MAX_AMMO);
        loadAmmo(getMaxAmmo());

        shootDelayTime= 0.016f;
        // For example, a shooter drawn 100 wide gives bullets 5 wide with velocity 2000.
        ammoSize= shooter.getDrawingState().width * 0.05f;
        ammoVel= shooter.getDrawingState().width * 20;

        setFfxTexture(Assets.getTexture("h_bullet_explosion"));
        setFfxSize(0);
    }

    @Override
    protected void playAudio() {
        AudioPlayer.playSound("laser2");
    }

    @Override
    protected Ammo getAmmo() {
        Ammo ammo = new ElectricAmmo(0, 0, ammoSize, ammoVel);
        ammo.attackValue= this.attackValue;
        return ammo;
    }
}
