/*
 * Builds a pickup item with the "e_ic" region, name "IAE" and value LevelMeasure.IAE_VAL.
 */
package com.syvalin.mf.main.object.item;

import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.main.LevelMeasure;
import com.syvalin.mf.world.Item;

public class ElectricAmmoItem extends Item {

    public ElectricAmmoItem(float X, float Y, float width, float height) {
        super(X, Y, width, height);
        setTexture(Assets.getTextureRegion("e_ic"));
        setName("IAE");
        // Both bounce settings scale with height: at height 8, range 1 and velocity 4.
        setBounceRange(height / 8);
        setBounceVel(height / 2);
        setValue(LevelMeasure.IAE_VAL);

    }



}
