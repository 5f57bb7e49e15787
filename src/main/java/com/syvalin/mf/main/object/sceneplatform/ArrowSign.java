/*
 * Fixed scene platform that never resizes itself and always shows the arrow_sign region under the
 * name SAR.
 */
package com.syvalin.mf.main.object.sceneplatform;

import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.world.ScenePlatform;

public class ArrowSign extends ScenePlatform
{
    public ArrowSign(float x, float y, float w, float h)
    {
        super(x, y, w, h);

        setTexture(Assets.getTextureRegion("arrow_sign"));

        setName("SAR");
    }
}
