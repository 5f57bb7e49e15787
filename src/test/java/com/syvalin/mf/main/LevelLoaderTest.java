/*
 * Loads levels into a fresh GameWorld on the booted game's world camera and inspects what the
 * loader built. Entities are filtered by runtime class, so subclasses count as their parent kind.
 * The round trip writes a world out through exportWorld and reads it back through importWorld. It
 * then compares sorted text records, so the order in which entities come back does not matter. A
 * hand-written file checks what the parser accepts and what it drops.
 */
package com.syvalin.mf.main;

import static com.syvalin.mf.ui.GameRig.*;
import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.syvalin.mf.callback.Callbacks;
import com.syvalin.mf.main.object.GameWorld;
import com.syvalin.mf.main.object.character.Player;
import com.syvalin.mf.main.object.movingplatform.Mover;
import com.syvalin.mf.main.object.sceneplatform.EnemySpawner;
import com.syvalin.mf.main.object.sceneplatform.FinishSign;
import com.syvalin.mf.pref.Pref;
import com.syvalin.mf.world.*;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

/** The level file: every shipped level loads playable, and a saved world loads back the same. */
public class LevelLoaderTest {

    @BeforeClass
    public static void assets() {
        // Boots the headless game once for the class, so assets and game.worldCamera exist before
        // any load.
        boot(mock(Callbacks.class));
    }

    static GameWorld load(FileHandle f) {
        GameWorld w = new GameWorld(game.worldCamera);
        new LevelLoader(game, w).importWorld(f);
        return w;
    }

    static <T> List<T> all(GameWorld w, Class<T> kind) {
        List<T> l = new ArrayList<>();
        for (Entity e : w.getEntities())
            if (kind.isInstance(e))
                l.add(kind.cast(e));
        return l;
    }

    @Test
    public void everyLevelHasOnePlayerOnTheGroundAndItsFinishPastTheSpawner() {
        for (int n = 1; n <= Pref.MAX_LEVEL; n++) {
            String l = "level " + n;
            Pref.setCurrentLevel(n);
            GameWorld w = load(Gdx.files.internal("levels/level" + n + ".lvl"));
            assertEquals(l, 1, all(w, Player.class).size());
            Player p = (Player) w.getPlayer();
            // Array.peek returns the last item, so the player must be the last actor added to the
            // world.
            assertSame(l, p, w.actors.peek());
            assertTrue(l, w.cells.getColsAmount() >= 1 && w.cells.getRowsAmount() >= 1);
            boolean stands = false;
            for (Platform g : w.platforms)
                stands |= g.x <= p.x && p.x < g.x + g.width && g.y + g.height == p.y;
            assertTrue(l + ": player on ground", stands);
            EnemySpawner esp = all(w, EnemySpawner.class).get(0);
            FinishSign fs = all(w, FinishSign.class).get(0);
            // The finish sign must start at or past the spawner's right edge.
            assertTrue(l + ": finish reachable only after the waves", fs.x >= esp.x + esp.width);
            assertTrue(l, fs.x < w.cells.getWidth());
        }
    }

    /**
     * One string per entity holding name, type, position and size; sorting makes the comparison
     * ignore order.
     */
    static List<String> records(GameWorld w) {
        List<String> l = new ArrayList<>();
        for (Entity e : w.getEntities())
            l.add(e.getName() + " " + e.getType() + " " + e.x + " " + e.y + " " + e.width + " " + e.height);
        Collections.sort(l);
        return l;
    }

    @Test
    public void savedWorldLoadsBackTheSame() {
        GameWorld w = load(Gdx.files.internal("levels/level3.lvl"));
        Mover m = new Mover(50, 10, 2.5f, 10, game.worldCamera, true);
        // The mover is built at x 50 and swapped before saving; the last assertion expects it back
        // as a record at x 60.
        m.swapOrigin();
        w.addMovingPlatform(m);
        // exportWorld(-9) is expected to write this file under EXTERNAL_PATH; the finally block
        // deletes it even if an assertion fails.
        FileHandle f = new FileHandle(LevelLoader.EXTERNAL_PATH + "level-9.lvl");
        try {
            new LevelLoader(game, w).exportWorld(-9);
            GameWorld back = load(f);
            assertEquals(records(w), records(back));
            assertEquals(w.cells.getWidth(), back.cells.getWidth(), 0);
            assertEquals(w.cells.getCellHeight(), back.cells.getCellHeight(), 0);
            // The record format is name, type, x, y, width, height.
            assertTrue(records(back).contains("PMH 5 60.0 10.0 7.5 1.25"));
        } finally {
            f.delete();
        }
    }

    @Test
    public void onlyTheFirstWorldRecordAndKnownKindsAreLoaded() throws Exception {
        java.io.File tmp = java.io.File.createTempFile("level", ".lvl");
        tmp.deleteOnExit();
        FileHandle f = new FileHandle(tmp);
        // Only the first world record counts: its 100 by 40 with register [2,4] matches the 50
        // columns and 10 rows asserted below, and the second record's 300 by 80 is ignored. Only
        // one entity survives the load.
        f.writeString("[{class:e,name:WA,type:1,width:100,height:40,register:[2,4]},"
                + "{class:e,name:WA,type:1,width:300,height:80,register:[5,5]},"
                + "{class:e,name:PG,type:2,width:10,height:5},{class:e,name:XX,type:4,width:10,height:5},"
                + "{class:e,name:PG,type:9,width:10,height:5},"
                + "{class:e,name:CP,type:1,x:8,y:5,origin:{width:5,height:5}}]", false);
        GameWorld w = load(f);
        assertEquals(50, w.cells.getColsAmount());
        assertEquals(10, w.cells.getRowsAmount());
        assertEquals(1, w.getEntities().size);
        assertTrue(w.getPlayer() instanceof Player);
    }
}
