/*
 * Steps a value by delta each update and reverses at the bounds; every field starts at 0, so
 * nothing moves until configured.
 */
package com.syvalin.mf.game;

public class BouncingValue {
    private float minValue,maxValue;
    public void setMinValue(float minValue){
        this.minValue = minValue;
    }

    public void setMaxValue(float maxValue){
        this.maxValue = maxValue;
    }

    private float delta = 0;

    public void setDelta(float delta){
        this.delta = delta;
    }

    private float value;
    public float getValue(){
        return value;
    }

    public void update(){
        // With min 0, max 3 and delta 1 the value runs 1, 2, 3, 2, 1, 0, 1.
        if((value <= minValue && !(delta >= 0)) || (value >= maxValue && delta > 0)) delta = -delta;
        value +=delta;
    }
}
