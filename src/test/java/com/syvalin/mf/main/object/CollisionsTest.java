package com.syvalin.mf.main.object;

import static com.syvalin.mf.game.Collision.Side.*;
import static com.syvalin.mf.game.Collision.check;
import static com.syvalin.mf.ui.GameRig.*;
import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.utils.Array;
import com.syvalin.mf.callback.Callbacks;
import com.syvalin.mf.main.object.character.Player;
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
        assertEquals(TOP, check(box(200, 39.6f, 20, 40), b));
        assertEquals(BOTTOM, check(box(200, -39.6f, 20, 40), b));
        assertEquals(LEFT, check(box(81, 10, 20, 20), b));
        assertEquals(RIGHT, check(box(499, 10, 20, 20), b));
        assertEquals("touching edges", NONE, check(box(200, 40, 20, 40), b));
        assertEquals(NONE, check(box(80, 10, 20, 20), b));
        assertEquals(NONE, check(box(0, 100, 20, 20), b));
    }

    @Test
    public void charLandsOnTopBumpsItsHeadStopsAtWallsAndFallsOffEdges() {
        Player p = new Player(10, 5, 5, 5, new GameWorld(game.worldCamera));
        Platform floor = new Platform(0, 0, 100, 5), ceiling = new Platform(0, 20, 100, 5),
                wall = new Platform(30, 0, 5, 40);
        float sunk = 0.01f * p.height;

        p.fall();
        p.setPosition(10, 4.9f);
        p.collides(floor);
        assertTrue(p.isStop());
        assertEquals(5 - sunk, p.y, 1e-5);

        p.jump();
        p.setVelX(3);
        p.setPosition(10, 20 - p.height + 0.1f);
        p.collides(ceiling);
        assertTrue(p.isFall());
        assertEquals(20 - p.height, p.y, 1e-5);
        assertEquals("keeps its sideways speed", 3, p.getVelX(), 0);

        p.stop();
        p.moveRight();
        p.setPosition(30 - p.width + 0.2f, 5 - sunk);
        p.collides(wall);
        assertEquals(30 - p.width, p.x, 1e-5);

        p.collides(Array.with(floor, wall));
        assertTrue("stands on the floor", p.isMoving());
        p.setPosition(200, 5 - sunk);
        p.collides(Array.with(floor, wall));
        assertTrue("nothing underfoot", p.isFall());
    }
}
