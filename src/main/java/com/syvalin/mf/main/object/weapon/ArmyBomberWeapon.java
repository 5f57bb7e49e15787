/*
 * Enemy bomber weapon. Each shot creates an ArmyBomberWeaponAmmo aimed at targetX, targetY, and
 * launches it from a point on the owner's drawn sprite that mirrors with the owner's facing.
 */
package com.syvalin.mf.main.object.weapon;

import com.badlogic.gdx.math.Vector2;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.main.AudioPlayer;
import com.syvalin.mf.main.object.Char;
import com.syvalin.mf.main.object.GameWorld;

public class ArmyBomberWeapon extends ArmyWeapon {

    /**
     * getAmmo reads these, so the caller must set them before each shot to aim it.
     */
    public float targetX, targetY;
    protected Vector2 ammoVelScale;

    public ArmyBomberWeapon(Char owner, GameWorld world) {
        super(owner, world);
        ammoVelScale = new Vector2();
        setIcon(Assets.getTextureRegion("w_ic"));
        setMaxAmmo(0);
        shootDelayTime = 0.5f;
        // Ammo size and speed scale with the owner's drawn width, at 0.2 and 4 times that width.
        ammoSize=owner.getDrawingState().width*0.2f;
        ammoVel = owner.getDrawingState().width * 4;
        setFfxSize(0);
    }

    @Override
    protected void playAudio() {
        AudioPlayer.playSound("laser1");
    }

    @Override
    public void refreshPos() {
        if (owner.isRight()) {
            // The two x fractions mirror each other, because 182 - 135 = 47, so the launch point
            // sits the same distance from opposite edges for the two facings. y is the top of the
            // drawn rectangle.
            bulletLaunchPos.x = owner.getDrawingState().x + owner.getDrawingState().width * (47f / 182f);
            bulletLaunchPos.y = owner.getDrawingState().y + owner.getDrawingState().height;
        } else {
            bulletLaunchPos.x = owner.getDrawingState().x + owner.getDrawingState().width * (135f / 182f);
            bulletLaunchPos.y = owner.getDrawingState().y + owner.getDrawingState().height;
        }
    }

    @Override
    protected Ammo getAmmo() {
        ArmyBomberWeaponAmmo a = new ArmyBomberWeaponAmmo(0, 0, ammoSize, ammoSize, ammoVel);
        a.attackValue = attackValue;
        a.setTargetPos(targetX, targetY);
        return a;
    }

}
