/*
 * Scene platform showing the fence region, mirrored horizontally for any variant other than 0,
 * then fitted over its given size at the region's aspect ratio, with only the fitted width and
 * height applied.
 */
package com.syvalin.mf.main.object.sceneplatform;

import com.badlogic.gdx.math.Rectangle;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.world.ScenePlatform;

public class Fence extends ScenePlatform
{
    public Fence(float x, float y, float w, float h, int variant)
    {
        super(x, y, w, h);

        register[0] = variant;

        if (register[0] == 0) {
            setTexture(Assets.getTextureRegion("fence"));
        } else {
            setTexture(Assets.getTextureRegionFlipX("fence"));
        }

        Rectangle body = new Rectangle(0, 0, texture.getRegionWidth(), texture.getRegionHeight());
        body.fitOutside(this);
        setSize(body.width, body.height);

        setName("SCF");
    }
}
