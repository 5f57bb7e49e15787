/*
 * Builds a half-circle hazard that is size wide and size/2 tall and deals 1 injury. Its two
 * animation frames alternate every 0.1 time units. When flipped it uses vertically flipped frames
 * and is moved to the top of a size-tall space. adjustBounds keeps the full size in drawBounds for
 * drawing and shrinks the platform's own width and height. update recenters drawBounds over that
 * smaller box on every frame.
 */
package com.syvalin.mf.main.object.platform;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.main.object.Dangerous;
import com.syvalin.mf.world.Platform;

public class HalfCircleObs extends Platform implements Dangerous {

    private int injureValue;

    private Rectangle drawBounds;

    public HalfCircleObs(float X, float Y, float size, boolean flipped) {
        super(X, Y, size, size / 2);
        setOrigin();
        initialize(flipped);
        if (flipped) {
            flipPos(size);
            setName("PHCF");
        }
        else
            setName("PHC");
    }

    private void flipPos(float size) {
        // Runs after adjustBounds, so height is already 0.4 times size; with size 2, y rises by 2
        // - 0.8 = 1.2.
        y = y + size - height;
    }

    private void initialize(boolean flipped) {
        setDrawAnimation(true);
        TextureRegion region1 = Assets.getTextureRegion("half_circle1");
        TextureRegion region2 = Assets.getTextureRegion("half_circle2");

        if (flipped) {
            region1 = Assets.getTextureRegionFlipY("half_circle1");
            region2 = Assets.getTextureRegionFlipY("half_circle2");
        }
        setAnimation(new Animation<TextureRegion>(0.1f, region1, region2));
        setInjureValue(1);
        adjustBounds();
    }

    public void adjustBounds() {
        // Copies the unshrunk bounds before width becomes 70% and height 80% of them.
        drawBounds = new Rectangle(this);
        width = 0.7f * drawBounds.width;
        height = 0.8f * drawBounds.height;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // Centers the drawn sprite on the smaller box: with drawBounds width 2 and width 1.4,
        // drawBounds.x is x - 0.3. The bottom edges stay aligned.
        drawBounds.x = x + (width / 2 - drawBounds.width / 2);
        drawBounds.y = y;

    }

    @Override
    public void draw(Batch batch, float alpha) {
        batch.draw(animation.getKeyFrame(time, true), drawBounds.x, drawBounds.y, drawBounds.width, drawBounds.height);
    }

    @Override
    public void setInjureValue(int value) {
        this.injureValue = value;
    }

    @Override
    public int getInjureValue() {
        return injureValue;
    }
}
