package com.syvalin.mf.world;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.syvalin.mf.game.GameObject;

/**
 * A rectangle in the world with a name and a type code, the way a level file stores it. origin
 * keeps the bounds the object was built with, and register carries extra numbers such as a cell
 * size or a travel length. Only these fields and the bounds are written to a level file.
 */
public class Entity extends Rectangle implements GameObject {

    public Rectangle origin;
    public float[] register;
    private String name;
    private int type;

    private transient boolean expired, alwaysUpdated;

    public Entity() {
        origin = new Rectangle();
        register = new float[2];
        name = "";
    }

    public Entity(float x, float y, float width, float height) {
        super(x, y, width, height);
        origin = new Rectangle(x, y, width, height);
        register = new float[2];
        name = "";
    }

    /**
     * Copies the current bounds into origin. Moving or resizing later leaves origin as it is.
     */
    public void setOrigin() {
        origin.set(this);
    }

    /**
     * Returns a new plain Entity with this one's bounds, origin, register, name and type, so a
     * level file gets the record and none of a subclass's state.
     */
    public Entity getEntity() {
        Entity entity = new Entity(x, y, width, height);
        entity.origin.set(origin);
        entity.register = register.clone();
        entity.name = name;
        entity.type = type;
        return entity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    @Override
    public boolean isAlwaysUpdated() {
        return alwaysUpdated;
    }

    @Override
    public void setAlwaysUpdated(boolean alwaysUpdated) {
        this.alwaysUpdated = alwaysUpdated;
    }

    @Override
    public void update(float delta) {
    }

    @Override
    public void draw(Batch batch, float delta) {
    }

    public float rightX() {
        return x + width;
    }

    public float centerX() {
        return x + width / 2;
    }

    public float centerY() {
        return y + height / 2;
    }
}
