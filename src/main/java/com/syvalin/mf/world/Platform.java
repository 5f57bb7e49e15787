package com.syvalin.mf.world;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A solid body that characters stand on and bump into. It draws its texture, or its animation
 * when drawAnimation is on, over its bounds.
 */
public class Platform extends Entity {

    protected TextureRegion texture;
    protected Animation<TextureRegion> animation;
    protected float time;
    private boolean drawAnimation;

    public Platform() {
        setType(Types.ENTITY_PLATFORM);
    }

    public Platform(float X, float Y, float w, float h) {
        super(X, Y, w, h);
        setType(Types.ENTITY_PLATFORM);
    }

    public void setTexture(TextureRegion texture) {
        this.texture = texture;
    }

    public void setAnimation(Animation<TextureRegion> animation) {
        this.animation = animation;
    }

    public void setDrawAnimation(boolean drawAnimation) {
        this.drawAnimation = drawAnimation;
    }

    @Override
    public void update(float delta) {
        time += delta;
    }

    @Override
    public void draw(Batch batch, float delta) {
        TextureRegion region = drawAnimation ? animation.getKeyFrame(time, true) : texture;
        batch.draw(region, x, y, width, height);
    }
}
