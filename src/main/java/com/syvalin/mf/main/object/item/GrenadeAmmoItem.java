/*
 * Builds a pickup item with the "g_ic" region, name "IAG" and value LevelMeasure.IAG_VAL.
 */
package com.syvalin.mf.main.object.item;

import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.main.LevelMeasure;
import com.syvalin.mf.world.Item;

public class GrenadeAmmoItem extends Item {

    public GrenadeAmmoItem(float X, float Y, float width, float height) {
        super(X, Y, width, height);
        setTexture(Assets.getTextureRegion("g_ic"));
        setName("IAG");
        // Both bounce settings scale with height: at height 8, range 1 and velocity 4.
        setBounceRange(height / 8);
        setBounceVel(height / 2);
        setValue(LevelMeasure.IAG_VAL);


    }

}
