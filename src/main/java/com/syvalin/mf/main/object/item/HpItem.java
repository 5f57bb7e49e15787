/*
 * Builds a pickup item with the "heart_ic" region, name "IH" and value LevelMeasure.IH_VAL.
 */
package com.syvalin.mf.main.object.item;

import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.main.LevelMeasure;
import com.syvalin.mf.world.Item;

public class HpItem extends Item {

    public HpItem(float X, float Y, float width, float height) {
        super(X, Y, width, height);
        setTexture(Assets.getTextureRegion("heart_ic"));
        // Both bounce settings scale with height: at height 8, range 1 and velocity 4.
        setBounceRange(height/8);
        setBounceVel(height/2);
        setName("IH");
        setValue(LevelMeasure.IH_VAL);
    }

}
