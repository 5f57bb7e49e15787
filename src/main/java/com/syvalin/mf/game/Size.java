/*
 * Derives world and UI viewport sizes from the screen size, holding the shorter side at worldSize
 * or uiSize and stretching the longer side to the aspect ratio. The constructor runs update while
 * both sizes are still 0, so every derived value stays 0 until setSize.
 */
package com.syvalin.mf.game;

public class Size {
    public float worldWidth, worldHeight, worldSize
            , uiWidth, uiHeight, uiSize, screenWidth, screenHeight;

    public Size(float screenWidth, float screenHeight) {
        update(screenWidth, screenHeight);
    }

    public void update(float screenWidth, float screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        if (screenWidth > screenHeight) {
            // An 800x480 screen with worldSize 40 gives worldWidth 800 * 40 / 480 ≈ 66.67 and
            // worldHeight 40.
            worldWidth = (screenWidth * worldSize) / screenHeight;
            worldHeight = worldSize;
            uiWidth = (screenWidth * uiSize) / screenHeight;
            uiHeight = uiSize;
        } else {
            worldWidth = worldSize;
            worldHeight = (screenHeight * worldSize) / screenWidth;
            uiWidth = uiSize;
            uiHeight = (screenHeight * uiSize) / screenWidth;
        }
    }

    public void setSize(float worldSize, float uiSize) {
        this.worldSize = worldSize;
        this.uiSize = uiSize;
        update(screenWidth, screenHeight);
    }
}
