/*
 * Sprite covering the UI area whose alpha moves by a fixed step on each draw and is clamped to
 * 0..1. Subclasses choose the starting alpha in restart.
 */
package com.syvalin.mf.lifecycle.transition;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.syvalin.mf.lifecycle.MainGame;

public class TransitionEffect extends Sprite {

    protected float alphaDelta;
    protected float curAlpha;

    public TransitionEffect(MainGame mainGame, float alphaDelta) {
        setTexture(new Texture(Gdx.files.internal("texture/ui/t.png")));

        setSize(mainGame.size.uiWidth, mainGame.size.uiHeight);
        setAlphaDelta(alphaDelta);
    }

    public void setAlphaDelta(float alphaDelta) {
        this.alphaDelta = alphaDelta;
    }

    @Override
    public void draw(Batch batch) {
        // Once clamped at 0 or 1 the alpha stops changing, but the sprite is still drawn at that
        // alpha on every call.
        if(curAlpha >= 0 && curAlpha <= 1) {
            curAlpha += alphaDelta;

            if (curAlpha < 0) {
                curAlpha = 0;
            }

            if (curAlpha > 1) {
                curAlpha = 1;
            }

            setAlpha(curAlpha);
        }
        super.draw(batch);
    }

    public void restart() {}
}
