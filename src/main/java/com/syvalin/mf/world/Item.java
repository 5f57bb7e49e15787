package com.syvalin.mf.world;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A pick-up with a value. Its image bobs up and down by bounceRange at bounceVel units per
 * second; the bounds stay where they are.
 */
public class Item extends Entity {

    protected TextureRegion texture;
    private int value;
    private float bounceRange, bounceVel, bounceOffset;

    public Item(float X, float Y, float w, float h) {
        super(X, Y, w, h);
        setType(Types.ENTITY_ITEM);
    }

    public void setTexture(TextureRegion texture) {
        this.texture = texture;
    }

    public void setBounceRange(float bounceRange) {
        this.bounceRange = bounceRange;
    }

    public void setBounceVel(float bounceVel) {
        this.bounceVel = bounceVel;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public void update(float delta) {
        // Turns round at either bound, like BouncingValue.
        if ((bounceOffset >= bounceRange && bounceVel > 0) || (bounceOffset <= -bounceRange && bounceVel < 0))
            bounceVel = -bounceVel;
        bounceOffset += bounceVel * delta;
    }

    @Override
    public void draw(Batch batch, float delta) {
        batch.draw(texture, x, y + bounceOffset, width, height);
    }
}
