/*
 * Unit tests for the step-driven timers. DelayTime runs from its latest start for the given
 * duration, and stop ends it early. RepeatTime starts running, then alternates between running and
 * sleeping. It calls the listener of each phase it enters and carries leftover time into the next
 * phase.
 */
package com.syvalin.mf.util;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class TimersTest {

    @Test
    public void delayRunsForItsDurationFromTheLastStart() {
        DelayTime d = new DelayTime();
        assertFalse("a new delay is not running", d.isRunning());
        d.step(1);
        assertFalse(d.isRunning());
        d.start(0.05f);
        d.step(0.03f);
        d.start(0.05f); // a restart counts from zero again
        d.step(0.03f);
        // After the restart only 0.03 of 0.05 has elapsed, so the delay still runs; another 0.03
        // reaches 0.06 and ends it.
        assertTrue(d.isRunning());
        d.step(0.03f);
        assertFalse(d.isRunning());
        d.start(0);
        d.step(0);
        assertFalse("start(0) ends on the next step", d.isRunning());
        d.start(1);
        d.stop();
        assertFalse(d.isRunning());
    }

    /**
     * Each listener appends its tag to the shared list, so the list records the order of phase
     * changes.
     */
    static RepeatTime.StartListener log(List<String> l, String s) {
        return new RepeatTime.StartListener() {
            @Override
            public void onStart() {
                l.add(s);
            }
        };
    }

    @Test
    public void repeatRunsFirstThenAlternatesCallingEachPhasesListener() {
        List<String> l = new ArrayList<>();
        RepeatTime r = new RepeatTime(2, 10, false);
        r.setOnRunningStartListener(log(l, "run"));
        r.setOnSleepStartListener(log(l, "sleep"));
        assertTrue(r.isRunning());
        r.step(0);
        r.step(1.5f);
        assertTrue(r.isRunning());
        assertTrue("no event yet", l.isEmpty());
        // 0 + 1.5 + 1 = 2.5 passes the 2 s run, so the timer sleeps. The 0.5 s surplus counts
        // toward the 10 s sleep: 9.4 reaches 9.9, and 0.2 more reaches 10.1.
        r.step(1);
        assertFalse(r.isRunning());
        assertEquals(List.of("sleep"), l);
        r.step(9.4f); // 0.5 s carried over
        assertFalse(r.isRunning());
        r.step(0.2f);
        assertTrue(r.isRunning());
        assertEquals(List.of("sleep", "run"), l);

        r.runningDuration = 1; // read live
        // The 0.1 s carried in plus 1.05 exceeds the new 1 s run. The later step of 100 still
        // changes phase only once.
        r.step(1.05f);
        assertFalse(r.isRunning());
        r.step(100);
        assertEquals("one phase change per step", List.of("sleep", "run", "sleep", "run"), l);
        // A null sleep listener does not stop the switch to sleep.
        r.setOnSleepStartListener(null);
        r.step(1);
        assertFalse(r.isRunning());
    }
}
