/*
 * Builds a platform with the TopSidedPlatorm marker and the given bounds. It draws the
 * "green_trans" region only while debug is true, and setDebug can change this at any time.
 */
package com.syvalin.mf.main.object.platform;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.main.object.TopSidedPlatorm;
import com.syvalin.mf.world.Platform;

public class InvisibleHangingPlatform extends Platform implements TopSidedPlatorm {

    private boolean debug;

    public InvisibleHangingPlatform(float X, float Y, float width, float height, boolean debug) {
        super(X, Y, width, height);
        this.debug = debug;
        setTexture(Assets.getTextureRegion("green_trans"));
        setName("PHINV");
    }

    public void setDebug(boolean debug){
        this.debug = debug;
    }

    public boolean isDebug(){
        return debug;
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // With debug off nothing is drawn, yet the object still exists with its bounds.
        if (debug)
            super.draw(batch, alpha);
    }



}
