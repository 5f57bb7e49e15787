/*
 * Overlay that starts fully opaque on each restart and, given its negative step, fades out to
 * reveal the screen.
 */
package com.syvalin.mf.lifecycle.transition;

import com.syvalin.mf.lifecycle.MainGame;

public class ShowEffect extends TransitionEffect {

    public ShowEffect(MainGame mainGame, float alphaDelta) {
        super(mainGame, alphaDelta);

        restart();
    }

    @Override
    public void restart() {
        curAlpha = 1;
        setAlpha(curAlpha);
    }
}
