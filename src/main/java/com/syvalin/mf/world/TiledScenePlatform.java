/*
 * Draws a scene platform as a grid of tiles held in Cells, choosing each tile's texture by its
 * cached edge status. setPosition keeps the grid's absolute position in step with the platform,
 * and draw culls cells outside the camera, so setCamera must be called before draw.
 */
package com.syvalin.mf.world;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ArrayMap;
import com.syvalin.mf.game.Cells;

public class TiledScenePlatform extends ScenePlatform {
    private Cells cells = new Cells();
    private OrthographicCamera camera;
    private TextureRegion textureRegion;
    /**
     * Every inCamera call reuses this as the camera rectangle, so no rectangle is allocated per
     * cell.
     */
    private Entity cameraBound;
    private float tileDrawWidth, tileDrawHeight;

    private ArrayMap<Cells.Edges, TextureRegion> edgeTexture;

    public TiledScenePlatform(int cols, int rows, float tileWidth, float tileHeight) {
        cells.setByCellSize(tileWidth, tileHeight, cols, rows);
        setSize(cells.getWidth(), cells.getHeight());
        cameraBound = new Entity();
        edgeTexture = new ArrayMap<>();

        cells.setAbsolutePosition(x, y);
        cells.initEdgeStatusCache();

        // Tiles draw 0.1% larger than their cell so neighbouring tiles overlap slightly; a 32-wide
        // cell draws 32.032 wide.
        tileDrawWidth = cells.getCellWidth() * 1.001f;
        tileDrawHeight = cells.getCellHeight() * 1.001f;
    }

    @Override
    public Rectangle setPosition(float x, float y) {
        Rectangle position = super.setPosition(x, y);
        cells.setAbsolutePosition(x, y);
        return position;
    }

    public void setCamera(OrthographicCamera camera) {
        this.camera = camera;
    }

    public void setEdgeTexture(Cells.Edges edge, TextureRegion textureRegion) {
        edgeTexture.put(edge, textureRegion);
    }

    @Override
    public void draw(Batch batch, float deltaTime) {
        time += deltaTime;
        Vector2 tmp;
        for (int x = 0; x < cells.getColsAmount(); x++) {
            for (int y = 0; y < cells.getRowsAmount(); y++) {
                if (inCamera(cells.getCellEntity(x, y))) {
                    tmp = cells.getCellPosition(x, y);
                    Cells.Edges edges = cells.edgeStatusCache(x, y);
                    // The shared textureRegion field serves as a temporary here; a cell with no
                    // region registered for its edge status draws the inherited texture instead.
                    if ((textureRegion = edgeTexture.get(edges)) != null) {
                        batch.draw(textureRegion, tmp.x, tmp.y, tileDrawWidth, tileDrawHeight);
                    } else {
                        batch.draw(texture, tmp.x, tmp.y, tileDrawWidth, tileDrawHeight);
                    }
                }
            }
        }
    }

    public boolean inCamera(Entity entity) {
        float camWidth = camera.viewportWidth;
        float camHeight = camera.viewportHeight;
        // The camera position is its centre, so half the viewport is subtracted: centre (100, 50)
        // with a 200x100 viewport gives left 0 and bottom 0.
        float camLeft = camera.position.x - camWidth / 2;
        float camBottom = camera.position.y - camHeight / 2;
        cameraBound.set(camLeft, camBottom, camWidth, camHeight);
        return cameraBound.overlaps(entity);
    }

    public Cells getCells() {
        return cells;
    }
}
