/*
 * Boots a fresh game per test, then loads a level and stands an immortal player 8 units left of
 * its spawner. Frames are rendered while every new enemy character is noted in the order it first
 * appears. Soldiers can optionally be killed at once, so the spawner's count runs down.
 * Identity-based sets keep apart actors that compare equal by position.
 */
package com.syvalin.mf.main.object.sceneplatform;

import static com.syvalin.mf.ui.GameRig.*;
import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;

import com.syvalin.mf.callback.Callbacks;
import com.syvalin.mf.main.object.Char;
import com.syvalin.mf.main.object.character.*;
import com.syvalin.mf.pref.Pref;
import com.syvalin.mf.world.Actor;
import java.util.*;
import org.junit.Before;
import org.junit.Test;

/** The spawner's waves per level, its bosses and the camera lock. */
public class EnemySpawnerTest {
    /**
     * New enemies in the order they were first seen.
     */
    final List<Actor> spawned = new ArrayList<>();
    final Set<Actor> seen = Collections.newSetFromMap(new IdentityHashMap<>()); // actors are rectangles: equal by place

    @Before
    public void fresh() {
        boot(mock(Callbacks.class));
    }

    /** Loads the level and stands the player just before its spawner. */
    EnemySpawner near(int level) {
        Pref.setCurrentLevel(level);
        // When the play screen is already showing, restartGame reloads the current level set just
        // above.
        if (!on("play"))
            start(level);
        else
            play().restartGame();
        seen.clear();
        for (Actor a : world().actors)
            seen.add(a);
        spawned.clear();
        // The large immortality keeps enemies from ending the run.
        player().setImmortal(1000);
        EnemySpawner esp = spawner();
        teleport(esp.x - 8, 5);
        return esp;
    }

    /** Runs for about the given seconds, noting every newcomer, and killing soldiers if asked. */
    void run(float seconds, boolean killSoldiers) {
        // The frame count is seconds / 0.016; for example, 2 s gives 125 frames.
        for (int i = 0; i < seconds / 0.016f; i++) {
            frames(1);
            for (Actor a : world().actors) {
                if (!(a instanceof Char) || a instanceof Player)
                    continue;
                // add is true only for an actor not yet recorded, so each newcomer is listed once.
                if (seen.add(a))
                    spawned.add(a);
                if (killSoldiers && a instanceof Army)
                    ((Char) a).injures(10);
            }
        }
    }

    List<String> kinds() {
        List<String> l = new ArrayList<>();
        for (Actor a : spawned)
            l.add(a.getClass().getSimpleName());
        return l;
    }

    @Test
    public void soldiersComeEveryHalfSecondWhileAWaveRunsAndNoneWhileItSleeps() {
        near(1); // 20 from the right, waves of 2 s every 10 s, no drones
        run(2, false);
        // Four soldiers in 2 s is one every half second.
        assertEquals(List.of("ArmyShooter", "ArmyShooter", "Army", "ArmyShooter"), kinds());
        assertTrue("from the right edge", spawned.get(0).x > player().x + 20);
        run(9.8f, false);
        assertEquals(4, spawned.size());
        // About 14.3 s in, a second wave has added four more.
        run(2.5f, false);
        assertEquals(8, spawned.size());
    }

    @Test
    public void levelTwoSendsItsSoldiersFromTheLeftAndADroneEverySecondSleep() {
        near(2); // waves of 3 s every 10 s: sleeps start at 3, 16 and 29 s
        // 15.8 s falls inside the second sleep, just before the one starting at 16 s.
        run(15.8f, true);
        assertTrue("from the left edge", spawned.get(0).x < player().x - 30);
        assertFalse(kinds().contains("Drone"));
        // 0.4 s more crosses the 16 s mark, when exactly one drone arrives.
        run(0.4f, true);
        assertEquals(1, Collections.frequency(kinds(), "Drone"));
    }

    @Test
    public void vehiclesAndBossesJoinWhenTheCameraLocks() {
        // Each row holds a level and its non-soldier arrivals in spawn order.
        Object[][] bosses = {{8, "Tank"}, {12, "Tank"}, {16, "Helicopter"}, {24, "TankCannon"},
            {28, "BossHelicopter"}, {32, "BossHelicopter,Tank"}};
        for (Object[] b : bosses) {
            near((int) b[0]);
            // 0.02 s rounds up to two frames, enough for the first arrivals.
            run(0.02f, false);
            List<String> k = kinds();
            k.removeAll(List.of("Army", "ArmyShooter"));
            assertEquals("level " + b[0], Arrays.asList(((String) b[1]).split(",")), k);
        }
        EnemySpawner esp = near(0); // level 0 is no level: nothing comes
        run(1, false);
        assertTrue(spawned.isEmpty());
        assertFalse(world().getCamAct().isLocked());
        assertTrue(world().backScene.contains(esp, true));
    }

    @Test
    public void theCameraStaysLockedUntilTheLastVehicleIsDead() {
        EnemySpawner esp = near(8); // 20 soldiers, a tank, and a drone at the second sleep (18 s)
        // With soldiers killed as they come, 47 s exhausts the spawner: 20 soldiers plus the tank
        // and the drone make 22.
        run(47, true);
        assertEquals(0, esp.remainingArmyAmount);
        List<String> k = kinds();
        k.removeAll(List.of("Army", "ArmyShooter"));
        assertEquals(List.of("Tank", "Drone"), k);
        assertEquals(22, spawned.size());
        // The tank and then the drone are killed one at a time; the camera must stay locked while
        // either lives.
        for (String vehicle : new String[] {"Tank", "Drone"}) {
            run(1, true);
            assertTrue(world().getCamAct().isLocked());
            ((Char) spawned.get(kinds().indexOf(vehicle))).injures(100);
        }
        run(1, true);
        assertFalse(world().getCamAct().isLocked());
        assertFalse(world().backScene.contains(esp, true));
    }
}
