/*
 * libGDX Game that owns the shared SpriteBatch, the world and UI cameras with their FitViewports,
 * the Size values, and a name-to-screen registry used by GameScreen subclasses. create builds all
 * of these, so screens must be constructed and registered after it runs. setScreen by name asks
 * the current screen to fade out before the swap.
 */
package com.syvalin.mf.lifecycle;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.callback.Callbacks;
import com.syvalin.mf.config.Config;
import com.syvalin.mf.game.Size;

public class MainGame extends Game {
    public SpriteBatch batch;
    public OrthographicCamera worldCamera;
    public OrthographicCamera uiCamera;
    public Viewport worldViewport;
    public Viewport uiViewport;
    public Size size;

    /**
     * Keyed by name; putting a name that already exists replaces its screen.
     */
    private ArrayMap<String, GameScreen> screens;
    public Callbacks listener;

    public MainGame() {
    }

    public MainGame(Callbacks callbacks) {
        this.listener = callbacks;
    }

    @Override
    public void create() {
        size = new Size(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Size is first built from the window pixels, then given Config.WORLD_SIZE and the window
        // height; the viewports below take their world dimensions from it.
        size.setSize(Config.WORLD_SIZE, Gdx.graphics.getHeight());

        batch = new SpriteBatch();

        worldCamera = new OrthographicCamera();
        worldCamera.setToOrtho(false);

        uiCamera = new OrthographicCamera();
        uiCamera.setToOrtho(false);

        worldViewport = new FitViewport(size.worldWidth, size.worldHeight, worldCamera);
        uiViewport = new FitViewport(size.uiWidth, size.uiHeight, uiCamera);

        screens = new ArrayMap<String, GameScreen>();
    }

    @Override
    public void dispose() {
        Assets.dispose();

        batch.dispose();
    }

    public void addScreen(String name, GameScreen screen) {
        screens.put(name, screen);
    }

    public GameScreen getScreen(String name) {
        return screens.get(name);
    }

    /**
     * The current screen must be a GameScreen or the cast fails; the swap itself waits for that
     * screen's fade-out to finish.
     */
    public void setScreen(String name) {
        ((GameScreen) getScreen()).switchScreen(name);
    }

    public void exit() {
        Gdx.app.exit();
    }
}
