/*
 * Shows a square splash image for a short delay. On the first frame after the delay with no
 * transition running, it loads preferences, assets and audio and registers every game screen. It
 * then switches once to the screen named by the mf.firstScreen system property, or the main menu
 * when that property is unset.
 */
package com.syvalin.mf.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.lifecycle.GameScreen;
import com.syvalin.mf.lifecycle.MainGame;
import com.syvalin.mf.pref.Pref;
import com.syvalin.mf.util.DelayTime;

public class SplashScreen extends GameScreen {
    private Texture splashTexture;
    private TextureRegion image;
    private Rectangle imageBounds;
    private boolean loaded;
    private DelayTime delayTime;

    public SplashScreen(MainGame mainGame) {
        super(mainGame);
        splashTexture = new Texture(Gdx.files.internal("texture/ui/splash.png"));
        image = new TextureRegion(splashTexture);
        // Square side equal to the smaller UI dimension; fitInside centres it, e.g. 1280x720 gives
        // a 720 square at x = 280.
        float size = Math.min(this.mainGame.size.uiWidth, this.mainGame.size.uiHeight);
        imageBounds = new Rectangle(0, 0, size, size);
        imageBounds.fitInside(new Rectangle(0, 0, this.mainGame.size.uiWidth, this.mainGame.size.uiHeight));

        delayTime = new DelayTime();
    }

    @Override
    public void renderContent(float delta) {

        // The delay advances a fixed 0.016 per frame rather than the real delta.
        delayTime.step(0.016f);
        if (!delayTime.isRunning()) {
            // Loading waits until no transition is running, and the loaded flag makes it run only
            // once.
            if(!transitioning)
            if (!loaded) {
                loading();
                loaded = true;
                // Any key registered in loading can be chosen here through the system property,
                // e.g. levels.
                switchScreen(System.getProperty("mf.firstScreen", MyGame.SCREEN_MAIN));
            }
        }

        glClear(0, 0, 0, 1);
        renderUi();
        batch().begin();
        batch().draw(image, imageBounds.x, imageBounds.y, imageBounds.width, imageBounds.height);
        batch().end();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
    }

    @Override
    public void show() {
        super.show();
        // The delay is restarted each time this screen is shown.
        delayTime.start(0.016f);
    }

    @Override
    public void hide() {
        // The splash texture is owned by this screen and released when it is hidden.
        splashTexture.dispose();
    }

    /**
     * Loads preferences, assets and audio, and registers the game's screens.
     */
    public void loading() {
        Pref.init();
        // Level 1 is unlocked if it is not already available, so there is always a playable level.
        if(!Pref.isLevelAvailable(1))
            Pref.unlockLevel(1);

        Assets.load();
        AudioPlayer.init();
        // Screens are built after Assets.load and AudioPlayer.init, because their constructors and
        // show methods fetch textures and play audio.
        mainGame.addScreen(MyGame.SCREEN_MAIN, new MainMenuScreen(mainGame));
        mainGame.addScreen(MyGame.SCREEN_LEVELS, new LevelsScreen(mainGame));
        mainGame.addScreen(MyGame.SCREEN_PLAY, new PlayScreen(mainGame));
        mainGame.addScreen(MyGame.SCREEN_WE, new WorldEditorScreen(mainGame));
        mainGame.addScreen(MyGame.SCREEN_INTRSL, new InterstitialScreen(mainGame));
    }


}
