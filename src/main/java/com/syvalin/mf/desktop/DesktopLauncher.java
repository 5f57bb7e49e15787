package com.syvalin.mf.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.syvalin.mf.callback.Callbacks;
import com.syvalin.mf.main.MyGame;
import com.syvalin.mf.main.PlayScreen;
import com.syvalin.mf.main.Text;

import java.util.Arrays;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * Desktop start on the LWJGL3 backend. It does the phone launcher's part: sets the on-screen
 * language, hands the game its Callbacks (events go to the log, toasts too) and asks for text in
 * a small dialog. The rewarded-video ad is a stand-in: no ad service runs behind it, so no video
 * is ever loaded. The argument "editor" opens the world editor after the splash.
 */
public class DesktopLauncher implements Callbacks {

    private static final String TAG = "MF";

    MyGame game;
    // Stays false: no ad service stands behind this launcher.
    boolean rewardedVideoAdLoaded;

    public static void main(String[] args) {
        if (Arrays.asList(args).contains("editor"))
            System.setProperty("mf.firstScreen", MyGame.SCREEN_WE);
        setLanguage();

        DesktopLauncher launcher = new DesktopLauncher();
        launcher.game = new MyGame(launcher);

        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("MF");
        config.setWindowedMode(960, 540);
        config.setForegroundFPS(60);
        new Lwjgl3Application(launcher.game, config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new DialogInput(window);
            }
        };
    }

    static void setLanguage() {
        if (Locale.getDefault().getLanguage().equals(new Locale("id").getLanguage()))
            Text.setID();
        else
            Text.setEN();
    }

    @Override
    public void showRewardedVideoAdFromGame() {
        if (!rewardedVideoAdLoaded)
            return;
        rewardedVideoAdLoaded = false;
        // The reward: the player comes back where it last stood and the game goes on.
        Gdx.app.postRunnable(() -> {
            PlayScreen play = (PlayScreen) game.getScreen(MyGame.SCREEN_PLAY);
            play.revive();
            play.getGamePlayUi().playMode();
        });
    }

    @Override
    public boolean isRewardedVideoAdLoaded() {
        return rewardedVideoAdLoaded;
    }

    @Override
    public void onStartLevel() {
        Gdx.app.log(TAG, "level started");
    }

    @Override
    public void onLevelCompleted() {
        Gdx.app.log(TAG, "level completed");
    }

    @Override
    public void onLevelFailed() {
        Gdx.app.log(TAG, "level failed");
    }

    @Override
    public void onPauseLevel() {
        Gdx.app.log(TAG, "level paused");
    }

    @Override
    public void onShowScreen(Screen screen) {
        Gdx.app.log(TAG, "show " + screen.getClass().getSimpleName());
    }

    @Override
    public void onHideScreen(Screen screen) {
        Gdx.app.log(TAG, "hide " + screen.getClass().getSimpleName());
    }

    @Override
    public void toast(String m) {
        Gdx.app.log(TAG, m);
    }

    /**
     * The backend's own text input cancels at once; this one asks in a dialog off the render
     * thread and hands the answer back on it.
     */
    static class DialogInput extends DefaultLwjgl3Input {

        DialogInput(Lwjgl3Window window) {
            super(window);
        }

        @Override
        public void getTextInput(TextInputListener listener, String title, String text, String hint,
                OnscreenKeyboardType type) {
            new Thread(() -> {
                String answer = (String) JOptionPane.showInputDialog(null, hint, title,
                        JOptionPane.QUESTION_MESSAGE, null, null, text);
                Gdx.app.postRunnable(() -> {
                    if (answer == null)
                        listener.canceled();
                    else
                        listener.input(answer);
                });
            }).start();
        }
    }
}
