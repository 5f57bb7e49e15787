/*
 * Checks the box-against-box side test and how a character reacts to each side it hits.
 * Collision.check reports which side of the second box the first one meets, choosing the axis of
 * least overlap. A Player is then moved by hand onto floor, ceiling and wall platforms to check
 * each response. Finally, on level 1 with its soldiers expired, thorns and circles hurt the
 * player, and movers carry it while frames render.
 */
package com.syvalin.mf.main.object;

import static com.syvalin.mf.game.Collision.Side.*;
import static com.syvalin.mf.game.Collision.check;
import static com.syvalin.mf.ui.GameRig.*;
import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.utils.Array;
import com.syvalin.mf.callback.Callbacks;
import com.syvalin.mf.main.object.character.Army;
import com.syvalin.mf.main.object.character.Player;
import com.syvalin.mf.main.object.movingplatform.ActivableMover;
import com.syvalin.mf.main.object.movingplatform.Mover;
import com.syvalin.mf.main.object.platform.CircleObs;
import com.syvalin.mf.main.object.platform.Thorn;
import com.syvalin.mf.world.Entity;
import com.syvalin.mf.world.Platform;
import org.junit.BeforeClass;
import org.junit.Test;

public class CollisionsTest {

    @BeforeClass
    public static void assets() {
        boot(mock(Callbacks.class));
    }

    static Entity box(float x, float y, float w, float h) {
        return new Entity(x, y, w, h);
    }

    @Test
    public void sideIsWhereTheFirstBoxMeetsTheSecondByLeastPenetration() {
        Entity b = box(100, 0, 400, 40);
        // The vertical overlap is 0.4 and the horizontal one is 20, so the least penetration is
        // vertical, from above.
        assertEquals(TOP, check(box(200, 39.6f, 20, 40), b));
        assertEquals(BOTTOM, check(box(200, -39.6f, 20, 40), b));
        // Reaching x 101 puts the box 1 into b's left edge at 100, which is less than the vertical
        // overlap of 20.
        assertEquals(LEFT, check(box(81, 10, 20, 20), b));
        assertEquals(RIGHT, check(box(499, 10, 20, 20), b));
        assertEquals("touching edges", NONE, check(box(200, 40, 20, 40), b));
        // 80 + 20 = 100 only touches b's left edge, so there is no overlap.
        assertEquals(NONE, check(box(80, 10, 20, 20), b));
        assertEquals(NONE, check(box(0, 100, 20, 20), b));
    }

    @Test
    public void charLandsOnTopBumpsItsHeadStopsAtWallsAndFallsOffEdges() {
        Player p = new Player(10, 5, 5, 5, new GameWorld(game.worldCamera));
        Platform floor = new Platform(0, 0, 100, 5), ceiling = new Platform(0, 20, 100, 5),
                wall = new Platform(30, 0, 5, 40);
        // A resting character sinks 1% of its height into the floor: 0.05 for a height of 5.
        float sunk = 0.01f * p.height;

        p.fall();
        p.setPosition(10, 4.9f);
        // Falling 0.1 into the floor top at 5 snaps the player up to 5 - 0.05 = 4.95 and stops it.
        p.collides(floor);
        assertTrue(p.isStop());
        assertEquals(5 - sunk, p.y, 1e-5);

        p.jump();
        p.setVelX(3);
        // The head sits 0.1 above the ceiling's bottom at 20, so the player is pushed down to 15.
        p.setPosition(10, 20 - p.height + 0.1f);
        p.collides(ceiling);
        assertTrue(p.isFall());
        assertEquals(20 - p.height, p.y, 1e-5);
        assertEquals("keeps its sideways speed", 3, p.getVelX(), 0);

        p.stop();
        p.moveRight();
        // The player starts 0.2 into the wall at x 30 and is pushed back to 30 - 5 = 25.
        p.setPosition(30 - p.width + 0.2f, 5 - sunk);
        p.collides(wall);
        assertEquals(30 - p.width, p.x, 1e-5);

        // The array form weighs all platforms together: with the floor underneath, the player
        // keeps moving, and at x 200 nothing is beneath it.
        p.collides(Array.with(floor, wall));
        assertTrue("stands on the floor", p.isMoving());
        p.setPosition(200, 5 - sunk);
        p.collides(Array.with(floor, wall));
        assertTrue("nothing underfoot", p.isFall());
    }

    @Test
    public void thornsAndCirclesHurtAndMoversCarryWhatStandsOnThem() {
        start(1);
        // Expired soldiers leave the platforms as the only source of damage.
        for (Army a : soldiers())
            a.setExpired(true);
        GameWorld w = world();
        Player p = player();
        float sunk = 0.01f * p.height;
        Thorn thorn = new Thorn(20, 5, 2, 2.5f, game.worldCamera, false);
        w.addPlatform(thorn);
        w.addPlatform(new CircleObs(30, 5, 2.5f));
        teleport(20.5f, thorn.y + thorn.height - sunk);
        frames(1);
        assertEquals("thorn", 2, p.getHealthAmount());
        // 190 frames, about 3 s, separate the thorn hit from the circle hit.
        frames(190);
        // The circle at y 5 with radius 2.5 has its top at 7.5.
        teleport(30.5f, 7.5f - sunk);
        frames(1);
        assertEquals("circle", 1, p.getHealthAmount());

        Mover mover = new Mover(40, 10, 2.5f, 10, game.worldCamera, true);
        w.addMovingPlatform(mover);
        p.stop();
        teleport(41, mover.y + mover.height - sunk);
        frames(30);
        assertTrue(mover.x > 41 && p.isStop());
        // The player was placed 1 right of the mover's x and stays 1 ahead of it after 30 frames.
        assertEquals("rides along", mover.x + 1, p.x, 0.001f);

        ActivableMover lift = new ActivableMover(60, 10, 2.5f, 10, game.worldCamera, false);
        w.addMovingPlatform(lift);
        frames(30);
        assertEquals("waits for a rider", 10, lift.y, 0);
        teleport(61, lift.y + lift.height - sunk);
        frames(30);
        // Once ridden, the lift rises past 11 and the player stays on its top within 0.05.
        assertTrue(lift.y > 11);
        assertEquals("lifted", lift.y + lift.height - sunk, p.y, 0.05f);
    }
}
