/*
 * Builds a pickup item with the "r_ic" region, name "IAR" and value LevelMeasure.IAR_VAL.
 */
package com.syvalin.mf.main.object.item;

import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.main.LevelMeasure;
import com.syvalin.mf.world.Item;

public class RocketAmmoItem extends Item {

    public RocketAmmoItem(float X, float Y, float width, float height) {
        super(X, Y, width, height);
        setTexture(Assets.getTextureRegion("r_ic"));
        setName("IAR");
        // Both bounce settings scale with height: at height 8, range 1 and velocity 4.
        setBounceRange(height / 8);
        setBounceVel(height / 2);
        setValue(LevelMeasure.IAR_VAL);

    }



}
