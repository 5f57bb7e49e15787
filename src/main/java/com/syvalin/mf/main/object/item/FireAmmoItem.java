/*
 * Builds a pickup item with the "f_ic" region, name "IAF" and value LevelMeasure.IAF_VAL.
 */
package com.syvalin.mf.main.object.item;

import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.main.LevelMeasure;
import com.syvalin.mf.world.Item;

public class FireAmmoItem extends Item {

    public FireAmmoItem(float X, float Y, float width, float height) {
        super(X, Y, width, height);
        setTexture(Assets.getTextureRegion("f_ic"));
        setName("IAF");
        // Both bounce settings scale with height: at height 8, range 1 and velocity 4.
        setBounceRange(height / 8);
        setBounceVel(height / 2);
        setValue(LevelMeasure.IAF_VAL);


    }

}
