/*
 * Moves a platform of three cells by one back and forth between originPos and directionPos.
 * directionPos lies length units right of the start or above it. The constructor stores length in
 * register[0] and sets the axis. It then calls the overridable initialize for speed and endpoints,
 * and then loads the texture. Each update, if no travel is in progress, updateHorizontal or
 * updateVertical picks the next target from the direction and position before the inherited update
 * moves it.
 */
package com.syvalin.mf.main.object.movingplatform;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.world.Mob;
import com.syvalin.mf.world.MovingTiledPlatform;

public class Mover extends MovingTiledPlatform {

    protected boolean horizontal;

    protected Vector2 directionPos;
    protected Vector2 originPos;

    public Mover(float X, float Y, float size, float length, OrthographicCamera camera, boolean horizontal) {
        // Cells are size wide and size/2 tall; with size 2 the platform spans 6 by 1.
        super(3, 1, size, size / 2);
        setPosition(X, Y);
        setOrigin();
        register[0] = length;
        setCamera(camera);
        this.horizontal = horizontal;
        // Called from the constructor, so a subclass override runs before the subclass's own field
        // initializers.
        initialize(X, Y, size, length);
        initializeTexture();
    }


    protected void initialize(float X, float Y, float size, float length) {
        originPos = new Vector2(X, Y);
        float value = size * 1.1f;
        if (horizontal) {
            setConstVel(value, 0);
            directionPos = new Vector2(X + length, Y);
            setName("PMH");
        } else {
            setConstVel(0, value);
            directionPos = new Vector2(X, Y + length);
            setName("PMV");
        }
    }

    /**
     * Exchanges the two endpoints, moves the platform onto the new origin and sets register[1] to
     * 1.
     */
    public void swapOrigin(){
        Vector2 tmpTarget = new Vector2(originPos);
        originPos.set(directionPos);
        directionPos.set(tmpTarget);
        setPosition(originPos);
        register[1] = 1f;
    }

    protected void initializeTexture() {
        setTexture(Assets.getTextureRegion("moving_platform"));
    }

    @Override
    public boolean isAlwaysUpdated() {
        return true;
    }

    @Override
    public void update(float delta) {
        if (horizontal)
            updateHorizontal();
        else
            updateVertical();

        super.update(delta);
    }

    protected void updateVertical() {
        if (!traveling) {
            // Only reaching the far end while moving up sends it back to the origin; every other
            // case targets directionPos.
            if (verticalDirection == Mob.Direction.UP && y >= directionPos.y)
                travelTo(originPos);
            else if (verticalDirection == Mob.Direction.DOWN && y <= originPos.y)
                travelTo(directionPos);
            else
                travelTo(directionPos);
        }
    }

    protected void updateHorizontal() {
        if(!traveling){
            // Only reaching the far end while moving right sends it back to the origin; every
            // other case targets directionPos.
            if (horizontalDirection == Mob.Direction.RIGHT && x >= directionPos.x)
                travelTo(originPos);
            else if (horizontalDirection == Mob.Direction.LEFT && x <= originPos.x)
                travelTo(directionPos);
            else
                travelTo(directionPos);
        }
    }



}
