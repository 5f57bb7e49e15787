/*
 * Checks that Assets.reduceRegion insets a region by n on every side: a 32-pixel square at the
 * corner of a mocked 64-pixel sheet, cut by 2, moves to 2,2 and shrinks to 28.
 */
package com.syvalin.mf.asset;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import org.junit.Test;

public class AssetsTest {

    @Test
    public void reduceRegionCutsNFromEverySide() {
        Texture sheet = mock(Texture.class);
        when(sheet.getWidth()).thenReturn(64);
        when(sheet.getHeight()).thenReturn(64);
        TextureRegion r = new TextureRegion(sheet, 0, 0, 32, 32);
        Assets.reduceRegion(r, 2);
        assertEquals(2, r.getRegionX());
        assertEquals(2, r.getRegionY());
        assertEquals(28, r.getRegionWidth());
        assertEquals(28, r.getRegionHeight());
    }
}
