/*
 * Scene platform showing the wood_pole region, fitted over its given size at the region's aspect
 * ratio, with only the fitted width and height applied, so the centering offset is dropped.
 */
package com.syvalin.mf.main.object.sceneplatform;

import com.badlogic.gdx.math.Rectangle;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.world.ScenePlatform;

public class WoodPole extends ScenePlatform
{
    public WoodPole(float x, float y, float w, float h)
    {
        super(x, y, w, h);

        setTexture(Assets.getTextureRegion("wood_pole"));

        Rectangle body = new Rectangle(0, 0, texture.getRegionWidth(), texture.getRegionHeight());
        body.fitOutside(this);
        setSize(body.width, body.height);

        setName("SWP");
    }
}
