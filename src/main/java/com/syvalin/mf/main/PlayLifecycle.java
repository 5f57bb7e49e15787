package com.syvalin.mf.main;

import com.syvalin.mf.main.object.Char;
import com.syvalin.mf.world.World;

/**
 * What the play screen offers its dialogs and HUD: the player, the world, the play state, the
 * enemy count and score, and starting, restarting or reviving a level.
 */
public interface PlayLifecycle {

    enum States {
        PLAY, PAUSE, GAMEOVER, COMPLETED
    }

    Char getPlayer();

    World getWorld();

    void setState(States state);

    States getState();

    /**
     * Enemies in the level when it was loaded.
     */
    int getTotalEnemy();

    /**
     * Enemies still alive.
     */
    int getRemainingEnemy();

    /**
     * Stars earned, 0 to 3, from the share of enemies killed.
     */
    int getScore();

    void newGame();

    void restartGame();

    /**
     * Brings the player back where it last stood, without reloading the level.
     */
    void revive();
}
