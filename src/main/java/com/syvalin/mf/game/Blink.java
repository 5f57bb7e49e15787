/*
 * Toggles an on flag each time summed delta reaches delay, starting on.
 */
package com.syvalin.mf.game;

public class Blink {
    public float delay;
    public boolean on;
    private float timer;

    public Blink(float delay){
        this.delay = delay;
        on = true;
    }

    public void update(float delta){
            timer += delta;
            if (timer >= delay) {
                on = !on;
                // Resetting to 0 drops overshoot: delay 0.5 with two 0.3 steps flips at 0.6, then
                // counts again from 0, not 0.1.
                timer = 0;
            }
    }

    public void setDelay(float delay){
        this.delay = delay;
    }

    public float getDelay(){
        return delay;
    }

    public boolean isOn(){
        return on;
    }
}
