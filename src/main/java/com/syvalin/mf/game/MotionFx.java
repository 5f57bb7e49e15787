/*
 * Offsets a rectangle with three BouncingValues: bubble shrinks and grows it about its centre, and
 * the two shakes shift it sideways and up or down. Getters read values cached by the last
 * update(), and this class never writes initialBounds.
 */
package com.syvalin.mf.game;

import com.badlogic.gdx.math.Rectangle;

public class MotionFx {
    public BouncingValue bubble;
    public BouncingValue verticalShake;
    public BouncingValue horizontalShake;
    public Rectangle initialBounds;
    private float hsValue,vsValue,bValue;
    public MotionFx(Rectangle initialBounds){
        this.initialBounds = initialBounds;
        bubble = new BouncingValue();
        verticalShake = new BouncingValue();
        horizontalShake = new BouncingValue();
    }

    public void update(){
        bubble.update();
        bValue = bubble.getValue();
        verticalShake.update();
        vsValue = verticalShake.getValue();
        horizontalShake.update();
        hsValue = horizontalShake.getValue();
    }

    public float getX(){
        return initialBounds.x + bValue + hsValue;
    }

    public float getY(){
        return initialBounds.y + bValue + vsValue;
    }

    /**
     * Bubble moves x and y in by b and takes 2b off each size, so the centre holds: bounds (10,
     * 10, 4, 4) with b = 1 give x 11 and width 2, centre still 12.
     */
    public float getWidth(){
        return initialBounds.width + -(bValue*2);
    }

    public float getHeight(){
        return initialBounds.height + -(bValue*2);
    }
}
