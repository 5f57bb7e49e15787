/*
 * Keeps a Mover platform still until activate is called. initialize stores the speed (1.1 times
 * size on the chosen axis) in tmpVel instead of applying it. activate applies that speed and
 * starts travel toward directionPos, and update runs Mover's movement only while active.
 */
package com.syvalin.mf.main.object.movingplatform;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

public class ActivableMover extends Mover {
    protected boolean active;
    protected Vector2 tmpVel;

    public ActivableMover(float X, float Y, float size, float length, OrthographicCamera camera, boolean horizontal) {
        super(X, Y, size, length, camera,horizontal);
    }


    @Override
    protected void initialize(float X, float Y, float size, float length) {
        originPos = new Vector2(X, Y);
        // This runs inside the Mover constructor; tmpVel has no field initializer, so this
        // assignment is kept.
        tmpVel = new Vector2();
        setAutoVel(tmpVel, size * 1.1f);
        if (horizontal) {
            directionPos = new Vector2(X + length, Y);
            setName("PAMH");
        } else {
            directionPos = new Vector2(X, Y + length);
            setName("PAMV");
        }
    }

    public void activate(){
        // Repeat calls do nothing, so travel is not restarted.
        if(!active) {
            setConstVel(tmpVel.x, tmpVel.y);
            travelTo(directionPos);
            active = true;
        }
    }

    protected void setAutoVel(Vector2 vel, float value){
        if(horizontal){
            vel.x = value;
            vel.y = 0;
        }else{
            vel.x = 0;
            vel.y = value;
        }

    }

    @Override
    public void update(float delta) {
        if (active) {
            super.update(delta);
        }
    }
}
