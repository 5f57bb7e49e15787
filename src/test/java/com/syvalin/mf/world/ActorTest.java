/*
 * Tests drive one Actor with horizontal speed 10, jump speed 20 and gravity 40 through activities.
 * startActivity sets facing and start velocity once, and update moves the actor and adds to
 * activityTime. An activity given a duration falls back to the idle activity of its side.
 */
package com.syvalin.mf.world;

import static com.syvalin.mf.world.Actor.Activity.*;
import static com.syvalin.mf.world.Mob.Direction.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** Activities, their start velocities, gravity and durations. */
public class ActorTest {
    /**
     * JUnit makes a new test instance per test method, so each test starts with a fresh actor and
     * these constants.
     */
    final Actor a = new Actor();
    {
        a.constVelX = 10;
        a.constVelY = 20;
        a.constantGravity = 40;
    }

    @Test
    public void anActivitySetsFacingAndStartVelocityOnceAndOnlyJumpsAndFallsFeelGravity() {
        a.startActivity(MOVE_LEFT);
        assertEquals(-10, a.getVelX(), 0);
        assertTrue(a.isHorizontalDirection(LEFT));
        a.update(0.5f);
        // Half a second at -10 moves x from 0 to -5.
        assertEquals(-5, a.x, 1e-4);
        assertEquals(0.5f, a.activityTime, 1e-6);
        // Setting velocity directly turns the facing: a positive value faces right, and zero
        // leaves it unchanged.
        a.setVelX(3);
        a.update(1);
        assertEquals("not set again", 3, a.getVelX(), 0);
        assertTrue(a.isHorizontalDirection(RIGHT));
        a.setVelX(0);
        assertTrue("zero keeps the facing", a.isHorizontalDirection(RIGHT));

        a.startActivity(UPWARD_LEFT);
        assertTrue(a.isHorizontalDirection(LEFT));
        a.update(1);
        assertEquals(1, a.activityTime, 1e-6);
        assertEquals("no gravity", 0, a.getVelY(), 0);

        a.startActivity(JUMP_RIGHT);
        assertEquals(20, a.getVelY(), 0);
        float y = a.y;
        a.update(0.25f);
        // Gravity 40 over 0.25 s takes 10 off the upward 20. y grows by 2.5, which is 0.25 times
        // the reduced speed 10, so velocity changes before position.
        assertEquals(10, a.getVelY(), 1e-4);
        assertEquals(y + 2.5f, a.y, 1e-4);

        a.startActivity(FALL_LEFT);
        assertEquals(0, a.getVelY(), 0);
        a.update(0.5f);
        // A fall starts at zero vertical speed and gains -20 in 0.5 s.
        assertEquals(-20, a.getVelY(), 1e-4);
    }

    @Test
    public void anActivityWithADurationEndsIdleFacingTheSameWay() {
        a.startActivity(ATTACK_LEFT, 0.3f);
        a.update(0.2f);
        assertTrue(a.isActivity(ATTACK_LEFT));
        // 0.4 s passes the 0.3 s duration, so the attack ends as IDLE_LEFT with horizontal speed
        // zero.
        a.update(0.2f);
        assertTrue(a.isActivity(IDLE_LEFT));
        assertEquals(0, a.getVelX(), 0);

        a.startActivity(HURT_RIGHT, 0.3f);
        a.startActivity(HURT_RIGHT); // without a duration it lasts
        // The restart without a duration drops the earlier 0.3 s limit, so a full second later the
        // actor is still hurt.
        a.update(1);
        assertTrue(a.isActivity(HURT_RIGHT));
    }
}
