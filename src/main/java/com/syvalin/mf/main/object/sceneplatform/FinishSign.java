/*
 * Marker platform with the green_trans region that renders only while its debug flag is on;
 * setDebug can switch the flag after construction.
 */
package com.syvalin.mf.main.object.sceneplatform;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.world.ScenePlatform;

public class FinishSign extends ScenePlatform
{
    private boolean debug;

    public FinishSign(float x, float y, float w, float h, boolean debug)
    {
        super(x, y, w, h);

        this.debug = debug;

        setTexture(Assets.getTextureRegion("green_trans"));

        setName("FS");
    }

    public void setDebug(boolean enable)
    {
        this.debug = enable;
    }

    public boolean isDebug()
    {
        return debug;
    }

    /**
     * Without debug nothing is drawn, but the object keeps its bounds and name.
     */
    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        if (debug) super.draw(batch, parentAlpha);
    }
}
