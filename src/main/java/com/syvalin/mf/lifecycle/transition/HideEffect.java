/*
 * Overlay that starts fully transparent on each restart and, given its positive step, fades in to
 * cover the screen.
 */
package com.syvalin.mf.lifecycle.transition;

import com.syvalin.mf.lifecycle.MainGame;

public class HideEffect extends TransitionEffect {

    public HideEffect(MainGame mainGame, float alphaDelta) {
        super(mainGame, alphaDelta);

        restart();
    }

    @Override
    public void restart() {
        curAlpha = 0;
        setAlpha(curAlpha);
    }
}
