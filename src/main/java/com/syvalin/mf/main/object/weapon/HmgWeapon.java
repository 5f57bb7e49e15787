/*
 * Heavy machine gun with 0.1 s between shots and bullets 0.2 of the shooter's drawn width, with a
 * visible firing effect. After the base attack, each shot gets a small offset that alternates, so
 * consecutive bullets stagger across the line of fire.
 */
package com.syvalin.mf.main.object.weapon;

import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.main.AudioPlayer;
import com.syvalin.mf.main.LevelMeasure;
import com.syvalin.mf.main.object.Char;
import com.syvalin.mf.main.object.GameWorld;

public class HmgWeapon extends Weapon {
    /**
     * Flips on every shot; when true, the next shot gets no offset.
     */
    private boolean zeroOffset;
    private float bulletOffset;

    public HmgWeapon(Char shooter, GameWorld world) {
        super(shooter, world);

        setIcon(Assets.getTextureRegion("h_ic"));
        setMaxAmmo(LevelMeasure.HMG_WPN_MAX_AMMO);
        loadAmmo(getMaxAmmo());
        shootDelayTime= 0.1f;
        ammoSize= shooter.getDrawingState().width * 0.2f;
        ammoVel= shooter.getDrawingState().width * 15;

        setFfxSize(shooter.getDrawingState().width * 0.5f);

        // For example, an ammoSize of 20 gives an offset of 5.
        bulletOffset = ammoSize * 0.25f;
    }

    @Override
    protected void playAudio() {
        AudioPlayer.playSound("mg");
    }

    @Override
    protected Ammo getAmmo() {
        Ammo ammo = new HmgAmmo(0, 0, ammoSize, ammoVel);
        ammo.attackValue= this.attackValue;
        return ammo;
    }

    @Override
    public void attack(Ammo ammo) {
        super.attack(ammo);
        float addOffset = 0;
        // Traced from the start: shot 1 flips the offset to -5 and applies it, shot 2 applies 0,
        // shot 3 flips to +5, shot 4 applies 0. The pattern is -5, 0, +5, 0.
        if (zeroOffset) {
            zeroOffset = false;
        } else {
            bulletOffset = -bulletOffset;
            addOffset = bulletOffset;
            zeroOffset = true;
        }

        // Applied after super.attack, so the shift adds to whatever position that call sets.
        // Upward shots shift on x; all others shift on y.
        if (ammo.isUpward()) {
            ammo.x += addOffset;
        } else {
            ammo.y += addOffset;
        }
    }
}
