/*
 * Camera-following backdrop that reuses SceneBackground1 entirely, overriding only initialize to
 * load the scene2 region and name SB2 before fit.
 */
package com.syvalin.mf.main.object.sceneplatform;

import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.lifecycle.MainGame;

public class SceneBackground2 extends SceneBackground1
{
    public SceneBackground2(MainGame game)
    {
        super(game);
    }

    @Override
    protected void initialize()
    {
        setTexture(Assets.getTextureRegion("scene2"));

        setName("SB2");

        fit();
    }
}
