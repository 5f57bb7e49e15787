/*
 * Builds a hazard row of cols thorn cells that deals 1 injury. When flipped, the texture is
 * mirrored vertically and the row moves up so that its top sits at Y + size. The thorns then hang
 * from the top of a size-tall space.
 */
package com.syvalin.mf.main.object.platform;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.game.Cells;
import com.syvalin.mf.main.object.Dangerous;
import com.syvalin.mf.world.TiledPlatform;

public class Thorn extends TiledPlatform implements Dangerous {

    private int injureValue;

    // the height of a single thorn is 3/7 of its width (size)
    public Thorn(float X, float Y, int cols, float size, OrthographicCamera camera, boolean flipped) {
        // the thorns form one horizontal row
        super(cols, 1, size, 3 / 7f * size);
        setPosition(X, Y);
        setOrigin();
        setCamera(camera);
        initialize();
        if (flipped) {
            // Runs after initialize, so the flipped region replaces the upright one.
            flipTexture();
            flipPos(size);
            setName("PTF");
        }
        else
            setName("PT");
    }

    private void flipPos(float size) {
        // With size 7 the row is 3 tall, so y rises by 4; the cells were placed at the old y by
        // setPosition and are moved to match.
        y = y + size - height;
        cells.setAbsolutePosition(x, y);
    }

    private void initialize() {
        setTexture(Assets.getTextureRegion("thorn"));
        setInjureValue(1);
    }

    public void flipTexture() {
        setTexture(Assets.getTextureRegionFlipY("thorn"));
    }

    @Override
    public void setInjureValue(int injureValue) {
        this.injureValue = injureValue;
    }

    @Override
    public int getInjureValue() {
        return injureValue;
    }
}
