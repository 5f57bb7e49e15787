package com.syvalin.mf.util;

/**
 * Timer that alternates a running phase of runningDuration seconds and a sleeping phase of
 * sleepDuration seconds for as long as it is stepped. Both lengths are public and read on every
 * step, so they may change at any time, also from inside a listener. Entering a phase calls that
 * phase's listener; the constructor and zero-delta steps call none.
 */
public class RepeatTime {

    /**
     * Called when a phase starts.
     */
    public static abstract class StartListener {
        public abstract void onStart();
    }

    public float runningDuration, sleepDuration;

    private boolean running;
    private float time;
    private StartListener onRunningStart, onSleepStart;

    /**
     * startSleeping false starts at the beginning of the running phase, so isRunning() is true at
     * once and the first event is the sleep start after runningDuration.
     */
    public RepeatTime(float runningDuration, float sleepDuration, boolean startSleeping) {
        this.runningDuration = runningDuration;
        this.sleepDuration = sleepDuration;
        running = !startSleeping;
    }

    /**
     * Advances the current phase. Once its length is reached the other phase starts, keeping the
     * overshoot, and that phase's listener is called. At most one phase change per step.
     */
    public void step(float delta) {
        if (delta <= 0)
            return;
        time += delta;
        float phaseDuration = running ? runningDuration : sleepDuration;
        if (time < phaseDuration)
            return;

        time -= phaseDuration;
        running = !running;
        StartListener listener = running ? onRunningStart : onSleepStart;
        if (listener != null)
            listener.onStart();
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * null removes the listener.
     */
    public void setOnRunningStartListener(StartListener listener) {
        onRunningStart = listener;
    }

    /**
     * null removes the listener.
     */
    public void setOnSleepStartListener(StartListener listener) {
        onSleepStart = listener;
    }
}
