/*
 * Interface the game calls outward through for rewarded video ads, level events, screen show and
 * hide, and short messages.
 */
package com.syvalin.mf.callback;

import com.badlogic.gdx.Screen;

public interface Callbacks {
    void showRewardedVideoAdFromGame();
    boolean isRewardedVideoAdLoaded();
    void onStartLevel();
    void onLevelCompleted();
    void onLevelFailed();
    void onPauseLevel();
    void onShowScreen(Screen screen);
    void onHideScreen(Screen screen);

    void toast(String m);
}
