/*
 * Builds a terrain block of cols by rows cells, each cellWidth by cellHeight, placed at X, Y and
 * named "PG". It is textured with "land", plus "land_top" on selected edge positions, and reports
 * itself as always updated.
 */
package com.syvalin.mf.main.object.platform;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.game.Cells;
import com.syvalin.mf.world.TiledPlatform;

public class Ground extends TiledPlatform {

    public Ground(int cols, int rows, float X, float Y, float cellWidth, float cellHeight, OrthographicCamera camera) {
        super(cols, rows, cellWidth, cellHeight);
        setPosition(X, Y);
        setOrigin();
        setCamera(camera);
        initialize();
        setName("PG");
    }

    // only the top edges get their own texture
    private void initialize() {
        // The three edge textures are set after this default region.
        setTexture(Assets.getTextureRegion("land"));
        setEdgeTexture(Cells.Edges.TOP_LEFT, Assets.getTextureRegion("land_top"));
        setEdgeTexture(Cells.Edges.TOP, Assets.getTextureRegion("land_top"));
        setEdgeTexture(Cells.Edges.TOP_RIGHT, Assets.getTextureRegion("land_top"));
    }

    @Override
    public boolean isAlwaysUpdated() {
        return true;
    }


}
