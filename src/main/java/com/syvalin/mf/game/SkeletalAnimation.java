/*
 * Holds a bounds rectangle and sizes sprites to fit inside it while keeping the texture's aspect
 * ratio.
 */
package com.syvalin.mf.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;

public class SkeletalAnimation {
    public Rectangle bounds;
    public SkeletalAnimation(Rectangle bounds){
        this.bounds = bounds;
    }

    public void setSpriteSize(Sprite s,float screenSize){
        Rectangle src = new Rectangle();
        Rectangle des = new Rectangle();
        src.setSize(s.getTexture().getWidth(),s.getTexture().getHeight());
        des.setSize(bounds.width,bounds.height * screenSize);
        // Only the height is scaled by screenSize before fitting: a 64x32 texture in 4x4 bounds at
        // screenSize 1 comes out 4x2.
        src.fitInside(des);
        s.setSize(src.width,src.height);
    }

    public void update(float delta){

    }

    public void draw(Batch batch){

    }
}
