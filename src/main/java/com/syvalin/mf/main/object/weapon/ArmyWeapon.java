/*
 * Default enemy gun. It plays its shot sound and fires ArmyAmmo that carries the weapon's attack
 * value and hurts only the player.
 */
package com.syvalin.mf.main.object.weapon;

import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.main.AudioPlayer;
import com.syvalin.mf.main.object.Char;
import com.syvalin.mf.main.object.GameWorld;

public class ArmyWeapon extends Weapon {
    
    public ArmyWeapon(Char owner, GameWorld world) {
        super(owner, world);
        setIcon(Assets.getTextureRegion("w_ic"));        
        // Speed is five times the owner's drawn width, so larger owners fire faster shots.
        ammoVel = owner.getDrawingState().width * 5;
        setFfxSize(owner.getDrawingState().width * 0.5f);
    }

    @Override
    protected void playAudio() {
        AudioPlayer.playSound("m4a1");
    }
            
    @Override
    protected Ammo getAmmo() {
        Ammo a = new ArmyAmmo(0, 0, ammoSize, ammoSize, ammoVel);
        a.attackValue = attackValue;
        return a;
    }
    
}
