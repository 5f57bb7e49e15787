/*
 * Game root that starts on the splash screen, defines the string keys under which screens are
 * registered, and passes dialog, rating and level-progress flags through to Pref. exit() is
 * guarded so it only takes effect from the main menu.
 */
package com.syvalin.mf.main;

import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.callback.Callbacks;
import com.syvalin.mf.lifecycle.GameScreen;
import com.syvalin.mf.lifecycle.MainGame;
import com.syvalin.mf.pref.Pref;

public class MyGame extends MainGame {
    public static final String SCREEN_MAIN = "main";
    public static final String SCREEN_LEVELS = "levels";
    public static final String SCREEN_PLAY = "play";
    public static final String SCREEN_WE = "we";
    public static final String SCREEN_INTRSL = "intrsl";

    public MyGame(Callbacks callbacks) {
        super(callbacks);
    }

    @Override
    public void create() {
        super.create();
        // The splash screen is shown first; its loading step registers the remaining screens under
        // the keys above.
        setScreen(new SplashScreen(this));
    }

    @Override
    public void dispose() {
        // Releases the shared asset store.
        Assets.dispose();
    }

    @Override
    public void exit() {
        GameScreen mainMenuScreen = getScreen(MyGame.SCREEN_MAIN);
        // Exit requests are ignored unless the main menu screen is registered and currently shown.
        if (mainMenuScreen != null && getScreen() == mainMenuScreen) {
            super.exit();
        }
    }

    private boolean hasShowDialogSession;

    /**
     * Test-and-set: returns false on the first call for this instance and true on every later
     * call; the flag is not persisted.
     */
    public boolean hasShowDialogSession() {
        boolean temp = hasShowDialogSession;
        if (!hasShowDialogSession) hasShowDialogSession = true;
        return temp;
    }

    public boolean hasShowDialogLike() {
        return Pref.hasShowDialogLike();
    }

    public boolean remindToRate() {
        return Pref.remindToRate();
    }

    public void setHasShowDialogLike(boolean bool) {
        Pref.setHasShowDialogLike(bool);
    }

    public void setRemindToRate(boolean bool) {
        Pref.setRemindToRate(bool);
    }

    public int levelProgress(){
        return Pref.getLevelProgress();
    }
}
