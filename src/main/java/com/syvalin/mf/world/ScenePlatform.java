package com.syvalin.mf.world;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Scenery: signs, buildings, backgrounds and markers. It draws its texture stretched over its
 * bounds and never moves by itself.
 */
public class ScenePlatform extends Entity {

    protected TextureRegion texture;
    protected float time;

    public ScenePlatform() {
        setType(Types.ENTITY_SCENEPLATFORM);
    }

    public ScenePlatform(float x, float y, float w, float h) {
        super(x, y, w, h);
        setType(Types.ENTITY_SCENEPLATFORM);
    }

    public void setTexture(TextureRegion texture) {
        this.texture = texture;
    }

    @Override
    public void draw(Batch batch, float delta) {
        batch.draw(texture, x, y, width, height);
    }
}
