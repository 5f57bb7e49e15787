/*
 * Base libGDX screen that draws its subclass content every frame and, while a transition runs,
 * lays a fading overlay over the whole UI area on top of it. show starts a fade-in through the
 * show effect. switchScreen records a target and starts a fade-out. When the fixed-step timer
 * reaches maxTransTime, the hide case hands the target to MainGame, which swaps screens so that
 * the next screen's show fades it in. The batch, cameras, viewports and Size all belong to the
 * shared MainGame.
 */
package com.syvalin.mf.lifecycle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.syvalin.mf.lifecycle.transition.HideEffect;
import com.syvalin.mf.lifecycle.transition.ShowEffect;
import com.syvalin.mf.lifecycle.transition.Transition;

public class GameScreen implements Screen {
    public MainGame mainGame;
    /**
     * Seconds of transition elapsed; advanced by a fixed 0.016 per rendered frame, not by the real
     * delta.
     */
    float transitionTime;

    float maxTransTime;
    protected boolean transitioning;
    Transition transType;
    /**
     * Target recorded by switchScreen; null if the name was never registered.
     */
    GameScreen nextScreen;

    ShowEffect showEffect;
    HideEffect hideEffect;

    public GameScreen(MainGame mainGame) {
        this.mainGame = mainGame;

        setMaxTransTime(0.5f);

        // Per-frame alpha steps are fixed here from maxTransTime at construction: 0.5/0.016 =
        // 31.25 frames, so the show overlay loses 0.032 alpha per draw and the hide overlay gains
        // it. A later setMaxTransTime changes the duration but not these steps.
        showEffect = new ShowEffect(mainGame, -1f/(maxTransTime/0.016f));
        hideEffect = new HideEffect(mainGame, 1f/(maxTransTime/0.016f));
    }

    /**
     * Override point for subclasses; render calls it before any overlay, so the overlay always
     * lands on top.
     */
    public void renderContent(float delta) {
    }

    private void renderShowTransition(float delta) {
        renderUi();

        batch().begin();

        showEffect.draw(batch());

        batch().end();
    }

    private void renderHideTransition(float delta) {
        renderUi();

        batch().begin();

        hideEffect.draw(batch());

        batch().end();
    }

    private void renderTransition(float delta) {
        if(transType == Transition.SHOW) {
            renderShowTransition(delta);
        } else if(transType == Transition.HIDE) {
            renderHideTransition(delta);
        }

        // The timer advances after drawing, so with the default 0.5 the transition ends on the
        // frame where 32 × 0.016 = 0.512 first reaches it.
        transitionTime += delta;

        if(transitionTime >= maxTransTime) {
            stopTransition();
            if(transType == Transition.HIDE) {
                // Only a hide transition switches screens. nextScreen is a GameScreen, so this
                // resolves to Game.setScreen(Screen), which hides this screen and shows the
                // target.
                mainGame.setScreen(nextScreen);
            }
        }
    }

    /**
     * Resets the timer and the matching effect's alpha, so a transition restarted midway begins
     * again from its start value.
     */
    public void startTransition(Transition transType) {
        transitioning = true;
        this.transType = transType;
        transitionTime = 0;
        if (this.transType == Transition.SHOW) {
            showEffect.restart();
        } else if (this.transType == Transition.HIDE) {
            hideEffect.restart();
        }
    }

    public void stopTransition() {
        transitioning = false;
    }

    public void setMaxTransTime(float maxTransTime) {
        this.maxTransTime = maxTransTime;
    }

    @Override
    public void render(float deltaTime) {
        renderContent(deltaTime);

        if(transitioning) {
            // Passes a fixed step instead of deltaTime, so transition length counts frames rather
            // than real seconds.
            renderTransition(0.016f);
        }
    }

    @Override
    public void resize(int width, int height) {
        // Cameras are reset to the pixel size. Each viewport then gets the world size recomputed
        // by Size and refits to the window.
        mainGame.size.update(width, height);

        mainGame.uiCamera.setToOrtho(false, width, height);
        mainGame.worldCamera.setToOrtho(false, width, height);

        mainGame.uiViewport.setWorldSize(mainGame.size.uiWidth, mainGame.size.uiHeight);
        mainGame.uiViewport.update(width, height);
        mainGame.worldViewport.setWorldSize(mainGame.size.worldWidth, mainGame.size.worldHeight);
        mainGame.worldViewport.update(width, height);
    }

    @Override
    public void show() {
        mainGame.listener.onShowScreen(this);

        startTransition(Transition.SHOW);
    }

    @Override
    public void hide() {
        mainGame.listener.onHideScreen(this);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    /**
     * Only starts the fade-out; the actual switch happens later in renderTransition, once the
     * timer expires.
     */
    public void switchScreen(String name) {
        nextScreen = mainGame.getScreen(name);
        startTransition(Transition.HIDE);
    }

    public void glClear(float r, float g, float b, float a) {
        Gdx.gl.glClearColor(r, g, b, a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    public void renderUi() {
        // apply(true) centres the UI camera on its world, while renderWorld's apply leaves the
        // world camera where it is.
        mainGame.uiViewport.apply(true);
        mainGame.uiCamera.update();

        mainGame.batch.setProjectionMatrix(mainGame.uiCamera.combined);
    }

    public void renderWorld() {
        mainGame.worldViewport.apply();
        mainGame.worldCamera.update();

        mainGame.batch.setProjectionMatrix(mainGame.worldCamera.combined);
    }

    public SpriteBatch batch() {
        return mainGame.batch;
    }

    public void setInputProcessor(InputProcessor inputProcessor) {
        Gdx.input.setInputProcessor(inputProcessor);
    }
}
