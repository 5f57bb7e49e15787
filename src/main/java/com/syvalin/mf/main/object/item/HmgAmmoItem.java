/*
 * Builds a pickup item with the "h_ic" region, name "IAHMG" and value LevelMeasure.IAHMG_VAL.
 */
package com.syvalin.mf.main.object.item;

import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.main.LevelMeasure;
import com.syvalin.mf.world.Item;

public class HmgAmmoItem extends Item {

    public HmgAmmoItem(float X, float Y, float width, float height) {
        super(X, Y, width, height);
        setTexture(Assets.getTextureRegion("h_ic"));
        setName("IAHMG");
        // Both bounce settings scale with height: at height 8, range 1 and velocity 4.
        setBounceRange(height / 8);
        setBounceVel(height / 2);
        setValue(LevelMeasure.IAHMG_VAL);

    }



}
