package com.syvalin.mf.world;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.syvalin.mf.game.Cells;

/**
 * A platform made of cols by rows cells. Its tiles are laid out and drawn by a
 * TiledScenePlatform that moves with it; collision uses the whole rectangle.
 */
public class TiledPlatform extends Platform {

    protected Cells cells;
    private TiledScenePlatform tiles;

    public TiledPlatform(int cols, int rows, float cellW, float cellH) {
        setType(Types.ENTITY_TILEDPLATFORM);
        tiles = new TiledScenePlatform(cols, rows, cellW, cellH);
        cells = tiles.getCells();
        width = cells.getWidth();
        height = cells.getHeight();
    }

    public void setCamera(OrthographicCamera camera) {
        tiles.setCamera(camera);
    }

    public void setEdgeTexture(Cells.Edges edge, TextureRegion textureRegion) {
        tiles.setEdgeTexture(edge, textureRegion);
    }

    @Override
    public void setTexture(TextureRegion texture) {
        super.setTexture(texture);
        tiles.setTexture(texture);
    }

    @Override
    public Rectangle setPosition(float x, float y) {
        tiles.setPosition(x, y);
        return super.setPosition(x, y);
    }

    @Override
    public void draw(Batch batch, float delta) {
        tiles.draw(batch, delta);
    }
}
