/*
 * Drives the editor through GameRig from boot to quit: it cycles entity types with the two change
 * buttons, widens the world, moves the cursor, places two grounds at different rotations, undoes a
 * placement, saves, opens level 1 and answers the quit prompt. Each check reads the save file back
 * as JSON, and the after-hook deletes whichever file saved points to at that time.
 */
package com.syvalin.mf.desktop;

import static com.syvalin.mf.main.MyGame.*;
import static com.syvalin.mf.ui.GameRig.*;
import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.TextInputListener;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.syvalin.mf.ui.View;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

/** The world editor, from the splash to the main menu. */
public class EditorJobTest {
    FileHandle saved = new FileHandle("/sdcard/mygame/levels/level-1.lvl");

    @After
    public void removeSave() {
        saved.delete();
    }

    /**
     * Presses v with pointer 0, runs n frames, then releases, so a held button acts for n frames.
     */
    static void hold(View v, int n) {
        down(v, 0);
        frames(n);
        up(v, 0);
    }

    static void tapText(String t) {
        tap(text(t));
    }

    /**
     * The captor keeps every matching prompt and getValue returns the latest, so the answer goes
     * to the newest prompt with this title.
     */
    static TextInputListener asked(String title) {
        ArgumentCaptor<TextInputListener> c = ArgumentCaptor.forClass(TextInputListener.class);
        verify(Gdx.input, atLeastOnce()).getTextInput(c.capture(), eq(title), anyString(), anyString());
        return c.getValue();
    }

    /**
     * Taps save, parses the whole file and keeps the entities whose name matches; save("PG") lists
     * every ground.
     */
    List<JsonValue> save(String name) {
        tap(find("btn_save"));
        List<JsonValue> l = new ArrayList<>();
        for (JsonValue e : new JsonReader().parse(saved))
            if (name.equals(e.getString("name")))
                l.add(e);
        return l;
    }

    @Test
    public void editorPlacesEntitiesGrowsTheWorldUndoesSavesOpensAndQuits() {
        boot(new DesktopLauncher(), SCREEN_WE);
        View next = find("btn_change_we", 0), prev = find("btn_change_we", 1);
        // Four steps forward and one back show SB4; one more step forward shows PG.
        for (int i = 0; i < 4; i++)
            tap(next);
        tap(prev);
        assertNotNull(text("SB4"));
        tap(next);
        assertNotNull(text("PG"));

        hold(text("+W"), 16);
        hold(find("btn_right"), 10);
        frames(1);
        float step = game.worldCamera.position.x / 10; // the camera follows the cursor
        assertTrue(step > 0);
        hold(find("btn_right"), 140);
        frames(1);
        // The cursor has moved for 150 held frames in all, one step each.
        assertEquals(150 * step, game.worldCamera.position.x, 0.01f);
        tap(find("btn_add"));
        tapText("R: 0");
        assertNotNull(text("R: 90"));
        tap(find("btn_add")); // a rotation of 90 makes a ground 9 cells wide
        for (int i = 0; i < 6; i++)
            tap(next);
        assertNotNull(text("CP"));
        tap(find("btn_add"));
        tap(find("btn_reset")); // undo
        tapText(" - ");
        tapText("LVL: -1");
        frames(1);

        List<JsonValue> grounds = save("PG");
        // The tile size is the first register value of the WA entity.
        float tile = save("WA").get(0).get("register").asFloatArray()[0];
        assertEquals(2, grounds.size());
        assertEquals(4, grounds.get(0).getFloat("width") / tile, 0.2f);
        assertEquals(9, grounds.get(1).getFloat("width") / tile, 0.2f);
        assertEquals(150 * step, grounds.get(0).getFloat("x"), 0.01f);
        // The world must reach past 150 steps plus 9 tiles, with one tile of slack.
        assertTrue("world grew", save("WA").get(0).getFloat("width") >= 150 * step + 9 * tile - tile);
        assertEquals("undone", 0, save("CP").size());

        asked("Open existing level").input("1");
        assertNotNull(text("LVL: 1"));
        saved.delete();
        saved = new FileHandle("/sdcard/mygame/levels/level1.lvl"); // save goes back to the opened level
        assertEquals(2, save("CAR").size());

        tap(find("btn_quit"));
        // Any answer but quit keeps the editor open; lowercase quit is accepted.
        asked("Type \"QUIT\"").input("stay");
        assertTrue(on(SCREEN_WE));
        asked("Type \"QUIT\"").input("quit");
        assertTrue(on(SCREEN_MAIN));
    }
}
