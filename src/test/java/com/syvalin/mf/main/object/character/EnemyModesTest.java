/*
 * A fresh world per test: a floor from x -100 to 300 with its top at y 5, and a player at x 10
 * with 3 health. One enemy is added and the world is stepped directly by its own update rather
 * than by rendering the game. Timings come from until, which counts 0.016 s steps and fails past a
 * limit in seconds.
 */
package com.syvalin.mf.main.object.character;

import static com.syvalin.mf.ui.GameRig.*;
import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;

import com.syvalin.mf.callback.Callbacks;
import com.syvalin.mf.main.object.GameWorld;
import com.syvalin.mf.main.object.weapon.ArmyAmmo;
import com.syvalin.mf.main.object.weapon.HelicopterAmmo;
import com.syvalin.mf.main.object.weapon.TankAmmo;
import com.syvalin.mf.world.Actor;
import com.syvalin.mf.world.Mob.Direction;
import com.syvalin.mf.world.Platform;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** How each enemy closes in and attacks: a player alone on a long floor, one enemy at a time. */
public class EnemyModesTest {
    GameWorld w;
    Player p;

    @BeforeClass
    public static void assets() {
        boot(mock(Callbacks.class));
    }

    @Before
    public void floor() {
        // The camera is placed before the world is built on it, around the spot where the enemies
        // are added.
        game.worldCamera.position.set(35, 20, 0);
        w = new GameWorld(game.worldCamera);
        w.addPlatform(new Platform(-100, 0, 400, 5));
        p = new Player(10, 5, 5, 5, w);
        p.setHealthAmount(3);
        w.addActor(p);
        w.setPlayer(p);
    }

    <T extends Actor> T add(T a) {
        w.addActor(a);
        return a;
    }

    /** Steps the world until the condition holds and returns the seconds it took. */
    float until(java.util.function.BooleanSupplier done, float max) {
        float t = 0;
        // The condition is checked before each step, so 0 comes back when it already holds; the
        // assertion fails once t reaches max.
        for (; !done.getAsBoolean(); t += 0.016f) {
            assertTrue("not within " + max + " s", t < max);
            w.update(0.016f);
        }
        return t;
    }

    int count(Class<?> kind) {
        int n = 0;
        for (Actor a : w.actors)
            n += kind.isInstance(a) ? 1 : 0;
        return n;
    }

    @Test
    public void soldierStabsOnlyWhenFacingThePlayerAndChasesItFromAfar() {
        // This soldier overlaps the player, half a unit to its right.
        Army a = add(new Army(p.x + 0.5f, p.y, 5, 5, game, w));
        a.setBreak(true); // stands still, facing right, away from the player
        // 30 steps, about 0.48 s, facing away do no damage.
        for (int i = 0; i < 30; i++)
            w.update(0.016f);
        assertEquals(3, p.getHealthAmount());
        a.idle(Direction.LEFT);
        until(() -> p.getHealthAmount() == 2, 0.1f);
        // Identity removal keeps the later steps free of this soldier.
        w.actors.removeValue(a, true);

        // Starting 50 away, the soldier must start moving left within 0.5 s and reach and stab the
        // player within 12 s.
        Army b = add(new Army(60, p.y, 5, 5, game, w));
        until(b::isMoveLeft, 0.5f);
        until(() -> p.getHealthAmount() == 1, 12);
        assertTrue(b.x > p.x && b.isLeft());
    }

    @Test
    public void soldierDiesOnlyOnceItsFallIsOverAndIsRemovedAfterItsDieDelay() {
        Army b = add(new Army(50, p.y, 5, 5, game, w));
        b.setBreak(true);
        // Two injuries in the same instant count as one.
        b.injures(1);
        b.injures(1);
        assertEquals("hits 0.05 s apart at least", 2, b.getHealthAmount());

        // Placed at y 20 above the floor, this soldier is falling when it is hit.
        Army a = add(new Army(40, 20, 5, 5, game, w));
        a.setBreak(true);
        w.update(0.016f);
        assertTrue(a.isFall());
        a.injures(3);
        w.update(0.016f);
        assertFalse(a.isDead());
        until(a::isDead, 2);
        // It dies only after landing on the floor top at y 5.
        assertEquals(5, a.y, 0.1f);
        float t = until(() -> !w.actors.contains(a, true), 2);
        assertEquals(0.75f, t, 0.05f);
    }

    @Test
    public void shooterWaitsThreeToSixSecondsOnFirstContactThenShootsTowardThePlayer() {
        ArmyShooter s = add(new ArmyShooter(40, p.y, 5, 5, game, w));
        // The 6.1 bound allows a step of overshoot past 6 s.
        float t = until(() -> count(ArmyAmmo.class) > 0, 7);
        assertTrue(t + " s", t >= 3 && t <= 6.1f);
        assertTrue(s.isLeft());
    }

    @Test
    public void helicopterFiresAtOnceAndTankAfterASecond() {
        add(new Helicopter(40, 25, 5, 5, game, w));
        // The tank is 25 to the player's right.
        Tank tank = add(new Tank(35, p.y, 5, 5, game, w)); // in range
        assertTrue(until(() -> count(HelicopterAmmo.class) > 0, 1) < 0.1f);
        // Timing starts after the helicopter's shot, which came within 0.1 s, so the tank's first
        // shell comes about 1 s after.
        float t = until(() -> count(TankAmmo.class) > 0, 2);
        assertEquals(1, t, 0.1f);
        assertTrue(tank.isLeft());
    }
}
