/*
 * Boots the desktop launcher through GameRig and walks the menus: the language picked from the
 * default locale, the loading of four screens, the main menu's sound, link and quit buttons, the
 * level selector's locks, stars and pages, the interstitial's image cycle, the order of host
 * callbacks and the host's dialog and progress queries. Views are looked up by name or as LvlBox
 * instances, and stars are counted by drawing them into a mock batch.
 */
package com.syvalin.mf.desktop;

import static com.syvalin.mf.main.MyGame.*;
import static com.syvalin.mf.ui.GameRig.*;
import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.syvalin.mf.callback.Callbacks;
import com.syvalin.mf.main.*;
import com.syvalin.mf.main.ui.LvlBox;
import com.syvalin.mf.pref.Pref;
import com.syvalin.mf.ui.View;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.mockito.InOrder;

/** Start, main menu, level selector, interstitial, host events and calls. */
public class MenuJobsTest {

    /**
     * Keeps the visible level boxes in the order views() gives them; hidden ones are skipped.
     */
    static List<LvlBox> boxes() {
        List<LvlBox> l = new ArrayList<>();
        for (View v : views())
            if (v instanceof LvlBox && !v.isHidden())
                l.add((LvlBox) v);
        return l;
    }

    /**
     * Counts every call on a fresh mock batch, which equals the stars drawn as long as each star
     * makes one call.
     */
    static int starsDrawn(LvlBox b) {
        Batch batch = mock(Batch.class);
        b.stars.draw(batch, 0);
        return mockingDetails(batch).getInvocations().size();
    }

    @Test
    public void startLoadsEverythingAndShowsTheMainMenuInTheSystemLanguage() {
        // The default locale is restored in finally so later tests keep theirs; each setLanguage
        // call reads whatever locale is set at that moment.
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("id"));
            DesktopLauncher.setLanguage();
            assertEquals("Jeda", Text.titlePause);
            Locale.setDefault(Locale.UK);
            DesktopLauncher.setLanguage();
            assertEquals("Pause", Text.titlePause);
        } finally {
            Locale.setDefault(saved);
        }
        boot(new DesktopLauncher());
        for (String s : new String[] {SCREEN_LEVELS, SCREEN_PLAY, SCREEN_WE, SCREEN_INTRSL})
            assertNotNull(s, game.getScreen(s));
        assertTrue(Pref.isLevelAvailable(1));
        assertFalse(Pref.isLevelAvailable(2));
        assertTrue("first start turns sound on", Pref.isPlayAudio());
        verify(AudioPlayer.MENU_BGM).play();
    }

    @Test
    public void mainMenuTogglesSoundOpensLinksQuitsAndPlays() {
        boot(new DesktopLauncher());
        // With the music reported as playing, turning sound off stops it; turning it on again
        // makes the second play, after the one at boot.
        when(AudioPlayer.MENU_BGM.isPlaying()).thenReturn(true);
        tap(find("sound_on_btn"));
        assertFalse(Pref.isPlayAudio());
        verify(AudioPlayer.MENU_BGM).stop();
        tap(find("sound_off_btn"));
        assertTrue(Pref.isPlayAudio());
        verify(AudioPlayer.MENU_BGM, times(2)).play();

        // Both link buttons open their address through Gdx.net.
        tap(find("fb_ic"));
        verify(Gdx.net).openURI("https://www.facebook.com/example");
        tap(find("banner"));
        verify(Gdx.net).openURI("https://play.google.com/store/apps/details?id=com.example.game");

        tap(find("quit_btn"));
        verify(Gdx.app).exit();
        tap(find("play_btn"));
        reach(SCREEN_LEVELS);
        // exit() on the level selector must not quit the app: the single exit verified is the main
        // menu tap above.
        game.exit();
        verify(Gdx.app, times(1)).exit(); // only the main menu quits
    }

    @Test
    public void levelSelectorShowsLocksAndStarsAndOpensOnlyUnlockedLevels() {
        boot(new DesktopLauncher());
        // Level 2 unlocked and a score of 2 on level 1: box 1 draws two stars, box 2 shows its
        // stars and box 3 is locked.
        Pref.unlockLevel(2);
        Pref.putScore(1, 2);
        tap(find("play_btn"));
        reach(SCREEN_LEVELS);
        List<LvlBox> b = boxes();
        assertEquals(8, b.size());
        for (int i = 0; i < 8; i++)
            assertEquals(i + 1, b.get(i).id);
        assertEquals(2, starsDrawn(b.get(0)));
        assertFalse(b.get(1).stars.isHidden());
        assertTrue("locked", b.get(2).stars.isHidden());
        // Eight boxes fill the first page; with level 9 locked no next button appears.
        assertNull("no page before", find("prev_btn"));
        assertNull("level 9 locked", find("next_btn"));

        // A locked box is tapped and 40 frames run, long enough for a screen change to show; the
        // selector stays.
        tap(b.get(2));
        frames(40);
        assertTrue(on(SCREEN_LEVELS));
        tap(b.get(1));
        assertEquals(2, Pref.getCurrentLevel());
        reach(SCREEN_PLAY);

        game.setScreen(SCREEN_MAIN);
        reach(SCREEN_MAIN);
        tap(find("play_btn"));
        reach(SCREEN_LEVELS);
        tap(find("back_btn"));
        reach(SCREEN_MAIN);
    }

    @Test
    public void levelSelectorPagesOpenOnlyWhereTheirFirstLevelIsUnlocked() {
        boot(new DesktopLauncher());
        // With levels up to 9 unlocked the second page opens at 9, and with 17 locked it has no
        // next button.
        for (int i = 2; i <= 9; i++)
            Pref.unlockLevel(i);
        tap(find("play_btn"));
        reach(SCREEN_LEVELS);
        assertNull(find("prev_btn"));
        tap(find("next_btn"));
        assertEquals(9, boxes().get(0).id);
        assertTrue("level 10 locked", boxes().get(1).stars.isHidden());
        assertNull("level 17 locked", find("next_btn"));
        tap(find("prev_btn"));
        assertEquals(1, boxes().get(0).id);
        assertNull(find("prev_btn"));
    }

    @Test
    public void interstitialCyclesImagesInstallsAndCloses() {
        boot(new DesktopLauncher());
        game.setScreen(SCREEN_INTRSL);
        reach(SCREEN_INTRSL);
        // Each image lasts 48 frames; after the three slides the cycle returns to the first image.
        String[] cycle = {"i_image", "i_s_1", "i_s_2", "i_s_3", "i_image"};
        for (String image : cycle) {
            assertNotNull(image, find(image));
            frames(48);
        }
        tap(find("i_btn_p"));
        verify(Gdx.net).openURI("https://play.google.com/store/apps/details?id=com.example.adventure");
        tap(find("i_btn_n"));
        reach(SCREEN_MAIN);
    }

    @Test
    public void hostHearsOfScreensAndLevelEvents() {
        // The mocked Callbacks host records calls; InOrder checks that each screen hides before
        // the next shows, and that the level starts before the play screen shows.
        Callbacks cb = mock(Callbacks.class);
        boot(cb);
        tap(find("play_btn"));
        reach(SCREEN_LEVELS);
        tap(boxes().get(0));
        reach(SCREEN_PLAY);
        tap(find("pause_btn"));
        // The second dark button of the pause dialog leaves for the interstitial.
        tap(find("btn_bg_dark", 1));
        reach(SCREEN_INTRSL);
        InOrder o = inOrder(cb);
        o.verify(cb).onShowScreen(isA(SplashScreen.class));
        o.verify(cb).onShowScreen(isA(MainMenuScreen.class));
        o.verify(cb).onHideScreen(isA(MainMenuScreen.class));
        o.verify(cb).onShowScreen(isA(LevelsScreen.class));
        o.verify(cb).onHideScreen(isA(LevelsScreen.class));
        o.verify(cb).onStartLevel();
        o.verify(cb).onShowScreen(isA(PlayScreen.class));
        o.verify(cb).onPauseLevel();
        o.verify(cb).onShowScreen(isA(InterstitialScreen.class));
    }

    @Test
    public void hostCallsAnswerAndKeepTheirSettings() {
        MyGame g = boot(new DesktopLauncher());
        // hasShowDialogSession answers false on its first call and true on the later ones.
        assertFalse(g.hasShowDialogSession());
        assertTrue(g.hasShowDialogSession());
        assertTrue(g.hasShowDialogSession());
        assertFalse(g.hasShowDialogLike());
        g.setHasShowDialogLike(true);
        g.setRemindToRate(true);
        assertTrue(g.hasShowDialogLike() && g.remindToRate());
        // The setter stores its value in the Pref preferences.
        assertTrue(Gdx.app.getPreferences("Pref").getBoolean("remindToRate"));
        assertEquals(1, g.levelProgress());
        // With levels 1, 2 and 4 unlocked, progress is 2, not 3.
        Pref.unlockLevel(2);
        Pref.unlockLevel(4);
        assertEquals(2, g.levelProgress());
    }
}
