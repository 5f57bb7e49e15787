/*
 * Runs one level. newGame loads the current level from Pref into a GameWorld through LevelLoader,
 * binds the player to the camera actor and GamePlayUi, counts the enemies, and enters PLAY. While
 * in PLAY, each frame steps the world by a fixed 0.016 and then draws the world and the UI. Every
 * setState call notifies mainGame.listener, and the score is the fraction of counted enemies
 * killed, scaled to stars.
 */
package com.syvalin.mf.main;

import com.syvalin.mf.lifecycle.GameScreen;
import com.syvalin.mf.lifecycle.MainGame;
import com.syvalin.mf.lifecycle.transition.Transition;
import com.syvalin.mf.main.object.CameraActor;
import com.syvalin.mf.main.object.Char;
import com.syvalin.mf.main.object.GameWorld;
import com.syvalin.mf.main.object.character.Army;
import com.syvalin.mf.main.object.character.Player;
import com.syvalin.mf.main.ui.GamePlayUi;
import com.syvalin.mf.main.ui.Stars;
import com.syvalin.mf.pref.Pref;
import com.syvalin.mf.ui.widget.TextView;
import com.syvalin.mf.world.Actor;
import com.syvalin.mf.world.World;

public class PlayScreen extends GameScreen implements PlayLifecycle {
    private LevelLoader levelLoader;
    private GameWorld gameWorld;
    private CameraActor cameraActor;
    private GamePlayUi gamePlayUi;
    private Player player;
    public TextView debug;
    private States state;
    /**
     * Living Army count taken when a level is loaded; it is the baseline for getScore.
     */
    private int totalEnemy;

    public PlayScreen(MainGame mainGame) {
        super(mainGame);
    }

    @Override
    public void show() {
        newGame();
        AudioPlayer.playMusic(AudioPlayer.PLAY_BGM);
        super.show();
    }

    @Override
    public void hide() {
        // Saves the player's state before the world is cleared, so it can be re-imported on the
        // next load.
        player.exportStateSafe();
        gameWorld.clear();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);

        // The camera is reset after a size change only while playing.
        if (state == States.PLAY) {
            cameraActor.restart();
        }
    }

    @Override
    public void pause() {
        gamePlayUi.pause();
    }

    @Override
    public void renderContent(float delta) {
        // The world advances a fixed 0.016 per frame whatever delta is, and 0 outside PLAY; draw
        // receives the same value, so it is also 0 when not playing.
        float stepTime = getState() == States.PLAY ? 0.016f : 0;
        gamePlayUi.update(delta);
        if (state == States.PLAY) {
            gameWorld.update(stepTime);

            // Checked every PLAY frame, so the go sign is requested on each frame this flag is
            // true.
            if (gameWorld.wavesCompletedFlag()) {
                gamePlayUi.showGoSign(5);
            }
        }

        glClear(0, 0, 0, 1);
        renderWorld();
        batch().begin();
        gameWorld.draw(batch(), stepTime);
        batch().end();

        renderUi();
        batch().begin();
        gamePlayUi.draw(batch(), delta);
        batch().end();

        // The camera actor follows only after drawing, and only in PLAY.
        if (state == States.PLAY)
            gameWorld.updateCameraActor(stepTime);
    }

    @Override
    public Char getPlayer() {
        return player;
    }

    @Override
    public World getWorld() {
        return gameWorld;
    }

    @Override
    public void setState(States state) {
        this.state = state;
        onStateChange(state);
    }

    @Override
    public States getState() {
        return state;
    }

    @Override
    public int getTotalEnemy() {
        return totalEnemy;
    }

    @Override
    public int getRemainingEnemy() {
        return countEnemy();
    }

    /**
     * Counts only Army actors that are not dead; every other actor type is ignored.
     */
    protected int countEnemy() {
        int i = 0;
        for (Actor actor : gameWorld.actors) {
            if (actor instanceof Army)
                if (!((Army) actor).isDead())
                    i++;
        }
        return i;
    }

    @Override
    public int getScore() {
        float total = getTotalEnemy();
        float killed = total - getRemainingEnemy();
        // Killed fraction, e.g. 10 total and 3 remaining gives 100/10*7/100 = 0.7. With zero total
        // enemies the float math gives NaN, and Math.round turns that into a score of 0.
        float killedFraction = 100 / total * killed / 100;
        int score = Math.round(killedFraction * Stars.MAX_STARS);
        // full score only when every enemy is dead
        if (score == Stars.MAX_STARS && getRemainingEnemy() > 0)
            score = 2;
        return score;
    }

    @Override
    public void newGame() {
        // Reuses the existing world, loader and camera actor. The old player's state is exported
        // before the new player object is taken from the reloaded world and imports it.
        if (gameWorld != null) {
            gameWorld.clear();
            levelLoader.importWorld(Pref.getCurrentLevel());
            player.exportStateSafe();
            player = (Player) gameWorld.getPlayer();
            player.importState();
            cameraActor.setPlayer(player);
            cameraActor.restart();
        } else {
            // First call only: builds the world, loader and camera actor. There is no previous
            // player to export.
            gameWorld = new GameWorld(mainGame.worldCamera);
            levelLoader = new LevelLoader(mainGame, gameWorld);
            levelLoader.importWorld(Pref.getCurrentLevel());
            player = (Player) gameWorld.getPlayer();
            player.importState();
            cameraActor = new CameraActor(mainGame, gameWorld);
            gameWorld.setCameraActor(cameraActor);
        }

        initUi(player);
        // Counted after the level import and before PLAY, so the score compares against this
        // level's starting enemies.
        totalEnemy = countEnemy();

        setState(States.PLAY);
        startTransition(Transition.SHOW);
    }

    @Override
    public void restartGame() {
        // Same reload and player hand-over as newGame's reuse branch, and it also resets the UI to
        // play mode.
        gameWorld.clear();
        levelLoader.importWorld(Pref.getCurrentLevel());
        totalEnemy = countEnemy();
        player.exportStateSafe();
        player = (Player) gameWorld.getPlayer();
        player.importState();
        cameraActor.setPlayer(player);
        cameraActor.restart();
        gamePlayUi.setPlayer(player);
        gamePlayUi.playMode();
        setState(States.PLAY);
        startTransition(Transition.SHOW);
    }

    private void initUi(Player player) {
        // The UI is created once and then rebound to each new player object.
        if (gamePlayUi == null) {
            gamePlayUi = new GamePlayUi(mainGame, this);
        }
        gamePlayUi.setPlayer(player);
        gamePlayUi.playMode();
        // Input goes to the gameplay UI whenever a game starts.
        setInputProcessor(gamePlayUi.getViewInputProcessor());
    }

    @Override
    public void revive() {
        // Respawns without reloading the level, so enemy counts and world state are kept.
        // setState(PLAY) fires onStartLevel again.
        player.respawn();
        cameraActor.restart();
        setState(States.PLAY);
    }

    /**
     * Any state other than these four changes the field without calling the listener.
     */
    private void onStateChange(States state) {
        if (state == States.PLAY) {
            mainGame.listener.onStartLevel();
        } else if (state == States.PAUSE) {
            mainGame.listener.onPauseLevel();
        } else if (state == States.GAMEOVER) {
            mainGame.listener.onLevelFailed();
        } else if (state == States.COMPLETED) {
            mainGame.listener.onLevelCompleted();
        }
    }

    public GamePlayUi getGamePlayUi() {
        return gamePlayUi;
    }


}
