package com.syvalin.mf.util;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Texture region helpers.
 */
public final class B2d {

    private B2d() {
    }

    /**
     * A new region covering the whole texture.
     */
    public static TextureRegion tr(Texture texture) {
        return new TextureRegion(texture);
    }

    /**
     * Cuts the texture into rows by cols equal tiles and returns them in one array, row by row
     * from the top-left: index = row * cols + col. A 5 by 2 sheet gives 10 regions, the second
     * being the top row's right tile.
     */
    public static TextureRegion[] tileSheet(Texture texture, int rows, int cols) {
        int tileWidth = texture.getWidth() / cols;
        int tileHeight = texture.getHeight() / rows;
        TextureRegion[] regions = new TextureRegion[rows * cols];
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                regions[row * cols + col] = new TextureRegion(texture, col * tileWidth, row * tileHeight,
                        tileWidth, tileHeight);
            }
        }
        return regions;
    }
}
