/*
 * A UI element whose bounds come from Rectangle and which draws its texture region stretched over
 * those bounds. ViewInputProcessor drives the touch state: it sets touched and touchId, then calls
 * touchDown or touchUp, which pass the event on to the listener when one is set. Subclasses
 * override draw and update and read the touched flag to change their look.
 */
package com.syvalin.mf.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.syvalin.mf.game.GameObject;
import com.syvalin.mf.util.B2d;

public class View extends Rectangle implements GameObject {

    protected TextureRegion image;

    protected TouchListener touchListener;

    private boolean hidden;
    private boolean touched;
    private int touchId;
    private String name;

    public View() {

    }

    public void setImage(TextureRegion image) {
        this.image = image;
    }

    public void setImage(Texture texture) {
        setImage(B2d.tr(texture));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // image must be set before drawing, since the base draw has no fallback.
        batch.draw(image, x, y, width, height);
    }

    @Override
    public void update(float delta) {
    }

    @Override
    public boolean isAlwaysUpdated() {
        return false;
    }

    @Override
    public void setAlwaysUpdated(boolean alwaysUpdated) {

    }

    public void setTouchId(int touchId) {
        this.touchId = touchId;
    }

    public void setTouched(boolean touched) {
        this.touched = touched;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Clearing touched here keeps a view hidden in the middle of a touch from staying pressed.
     * ViewInputProcessor.touchUp skips hidden views, so the flag would otherwise never be cleared.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;

        if(isTouched())
            setTouched(false);
    }

    public boolean isHidden() {
        return hidden;
    }

    public int getTouchId() {
        return touchId;
    }

    public boolean isTouched() {
        return touched;
    }

    /**
     * Never returns null; an unnamed view gives an empty string.
     */
    public String getName() {
        return this.name == null ? "" : this.name;
    }

    /**
     * Protected, so only subclasses and classes in this package, such as ViewInputProcessor, can
     * fire the listener.
     */
    protected void touchUp() {

        if(touchListener != null)
            touchListener.onTouchUp();

    }

    protected void touchDown() {

        if(touchListener != null)
            touchListener.onTouchDown();

    }

}
