/*
 * Builds a square hazard platform that deals 1 injury through Dangerous and is drawn spinning
 * about its center. Rotation state is kept in fields and advanced in update.
 */
package com.syvalin.mf.main.object.platform;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.main.object.Dangerous;
import com.syvalin.mf.world.Platform;

public class CircleObs extends Platform implements Dangerous {

    float originX, originY;
    float rotation;
    float scaleX, scaleY;
    float rotationVelocity;
    private int injureValue;

    public CircleObs(float X, float Y, float size) {
        super(X, Y, size, size);
        initialize();
        setName("PC");
    }

    public void initialize() {
        setTexture(Assets.getTextureRegion("circle"));
        setInjureValue(1);
        originX = width / 2;
        originY = height / 2;
        scaleX = 1;
        scaleY = 1;
        rotation = 0;
        rotationVelocity = 2;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // Adds 2 degrees per update, whatever delta is; from 360 it goes to 362 and then resets to
        // 0.
        rotation += rotationVelocity;
        if (rotation > 360) rotation = 0;

    }

    @Override
    public void draw(Batch batch, float alpha) {
        // originX and originY are offsets from x, y, so the sprite turns about its center at unit
        // scale.
        batch.draw(texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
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
