/*
 * Builds a pickup item with the "l_ic" region, name "IAL" and value LevelMeasure.IAL_VAL.
 */
package com.syvalin.mf.main.object.item;

import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.main.LevelMeasure;
import com.syvalin.mf.world.Item;

public class LaserAmmoItem extends Item {

    public LaserAmmoItem(float X, float Y, float width, float height) {
        super(X, Y, width, height);
        setTexture(Assets.getTextureRegion("l_ic"));
        setName("IAL");
        // Both bounce settings scale with height: at height 8, range 1 and velocity 4.
        setBounceRange(height / 8);
        setBounceVel(height / 2);
        setValue(LevelMeasure.IAL_VAL);

    }



}
