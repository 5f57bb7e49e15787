package com.syvalin.mf.world;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A moving platform made of cols by rows cells, drawn by a TiledScenePlatform that is put at the
 * platform's position before each draw.
 */
public class MovingTiledPlatform extends MovingPlatform {

    private TiledScenePlatform tiles;

    public MovingTiledPlatform(int cols, int rows, float cellW, float cellH) {
        setType(Types.ENTITY_MOVINGTILEDPLATFORM);
        tiles = new TiledScenePlatform(cols, rows, cellW, cellH);
        width = tiles.width;
        height = tiles.height;
    }

    public void setCamera(OrthographicCamera camera) {
        tiles.setCamera(camera);
    }

    @Override
    public void setTexture(TextureRegion texture) {
        super.setTexture(texture);
        tiles.setTexture(texture);
    }

    @Override
    public void draw(Batch batch, float delta) {
        tiles.setPosition(x, y);
        tiles.draw(batch, delta);
    }
}
