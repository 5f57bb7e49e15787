package com.syvalin.mf.util;

/**
 * One-shot timer. start(duration) runs it, step(delta) advances it, and it stops by itself once
 * duration seconds have been stepped. A new instance is not running.
 */
public class DelayTime {
    private float duration;
    private float elapsed;
    private boolean running;

    /**
     * Starts from zero, also when already running, so the new duration replaces the old one.
     */
    public void start(float duration) {
        this.duration = duration;
        elapsed = 0;
        running = true;
    }

    /**
     * Advances only while running. start(0) therefore ends on the next step, even a zero-delta
     * one.
     */
    public void step(float delta) {
        if (!running)
            return;
        elapsed += delta;
        if (elapsed >= duration)
            running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
    }
}
