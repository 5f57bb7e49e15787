/*
 * Draws up to MAX_STARS copies of the star texture in a row, each a size-by-size square starting
 * at the view's x, y.
 */
package com.syvalin.mf.main.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.ui.View;

public class Stars extends View {

    public static final int MAX_STARS = 3;

    protected int stars;
    protected float size;

    public Stars(float size) {
        this.size = size;
        setSize(size*MAX_STARS, size);
        setImage(Assets.getTextureRegion("star"));
    }

    public void setStars(int stars) {
        this.stars = stars;
        if(this.stars>MAX_STARS)
            this.stars = MAX_STARS;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Zero or negative counts draw nothing, and setStars caps high counts at MAX_STARS.
        for(int i=0;i<stars;i++) {
            float xx = x+(size*i);
            batch.draw(image, xx, y, size, size);
        }
    }
}
