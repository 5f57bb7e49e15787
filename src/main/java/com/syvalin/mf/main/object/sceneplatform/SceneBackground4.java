/*
 * Camera-following backdrop that reuses SceneBackground1 entirely, overriding only initialize to
 * load the scene4 region and name SB4 before fit.
 */
package com.syvalin.mf.main.object.sceneplatform;

import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.lifecycle.MainGame;

public class SceneBackground4 extends SceneBackground1
{
    public SceneBackground4(MainGame game)
    {
        super(game);
    }

    @Override
    protected void initialize()
    {
        setTexture(Assets.getTextureRegion("scene4"));

        setName("SB4");

        fit();
    }
}
