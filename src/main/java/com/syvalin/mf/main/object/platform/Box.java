/*
 * Builds a tiled block of cols by rows square cells of the given size at X, Y, textured with the
 * "box" region and named "PBX".
 */
package com.syvalin.mf.main.object.platform;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.world.TiledPlatform;

public class Box extends TiledPlatform {

    public Box(int cols, int rows, float X, float Y, float size, OrthographicCamera camera) {
        super(cols, rows, size, size);
        setCamera(camera);
        setPosition(X, Y);
        setOrigin();
        initialize();
        setName("PBX");
    }



    public void initialize() {
        setTexture(Assets.getTextureRegion("box"));
    }
}
