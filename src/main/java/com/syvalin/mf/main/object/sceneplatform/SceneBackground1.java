/*
 * Backdrop that follows the world camera: the constructor calls initialize, which sets texture and
 * name and then calls fit. fit sizes the platform to the texture, caches the viewport size and
 * runs matchPos, which every update repeats to scale and center the background over the camera's
 * visible rectangle at the texture's aspect ratio.
 */
package com.syvalin.mf.main.object.sceneplatform;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.lifecycle.MainGame;
import com.syvalin.mf.world.ScenePlatform;

public class SceneBackground1 extends ScenePlatform
{
    protected MainGame mainGame;

    protected Vector2 cameraBottomLeft;
    protected Rectangle cameraBounds;

    float viewportWidth;
    float viewportHeight;

    /**
     * initialize runs from this constructor, so a subclass override executes before that
     * subclass's own field initializers.
     */
    public SceneBackground1(MainGame game)
    {
        this.mainGame = game;

        initialize();
    }

    protected void initialize()
    {
        setTexture(Assets.getTextureRegion("scene1"));

        setName("SB1");

        fit();
    }

    protected void fit()
    {
        setSize(texture.getRegionWidth(), texture.getRegionHeight());

        viewportWidth = mainGame.worldCamera.viewportWidth;
        viewportHeight = mainGame.worldCamera.viewportHeight;

        cameraBottomLeft = new Vector2(); // minimum x & y
        cameraBounds = new Rectangle();

        matchPos(); // move
    }

    @Override
    public void update(float delta)
    {
        // There is no super.update call, so only the camera match runs each frame.
        matchPos(); // move
    }

    @Override
    public boolean isAlwaysUpdated()
    {
        return true;
    }

    protected void matchPos()
    {
        cameraBottomLeft.x =  mainGame.worldCamera.position.x - viewportWidth / 2;
        cameraBottomLeft.y =  mainGame.worldCamera.position.y - viewportHeight / 2;

        cameraBounds.set(
            cameraBottomLeft.x, cameraBottomLeft.y,
            viewportWidth, viewportHeight
        );

        // An 800x400 region over a 480x320 view becomes 640x320, centered on the camera; the
        // viewport size used here is the one cached in fit.
        fitOutside(cameraBounds);
    }
}
