package com.syvalin.mf.ui;

import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.*;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.callback.Callbacks;
import com.syvalin.mf.main.MyGame;
import com.syvalin.mf.main.PlayScreen;
import com.syvalin.mf.main.Text;
import com.syvalin.mf.main.object.GameWorld;
import com.syvalin.mf.main.object.character.Player;
import com.syvalin.mf.ui.widget.TextView;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import com.syvalin.mf.main.PlayLifecycle;
import com.syvalin.mf.main.object.character.Army;
import com.syvalin.mf.main.object.sceneplatform.EnemySpawner;
import com.syvalin.mf.main.object.sceneplatform.FinishSign;
import com.syvalin.mf.pref.Pref;
import com.syvalin.mf.world.Actor;
import com.syvalin.mf.world.ScenePlatform;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the game the way the desktop start does, on the test thread: a headless libGDX app
 * (natives, files, preferences) with a mocked GL, a 960x540 screen, mocked audio, net and
 * input, and MyGame rendered frame by frame at 0.016 s. Touches go through the input processor
 * the current screen installed.
 */
public final class GameRig {
    public static final int W = 960, H = 540;
    private static HeadlessApplication app;
    public static MyGame game;
    public static Callbacks host;
    private static InputProcessor processor;

    private GameRig() {
    }

    /** A fresh game with empty preferences, run through the splash until the first screen. */
    public static MyGame boot(Callbacks callbacks, String firstScreen) {
        if (app == null) {
            HeadlessApplicationConfiguration c = new HeadlessApplicationConfiguration();
            c.updatesPerSecond = -1; // no loop of its own: the test renders
            c.preferencesDirectory = ".prefs-mf-test"; // never the player's ~/.prefs
            app = new HeadlessApplication(new ApplicationAdapter() {
            }, c);
            app.setLogLevel(Application.LOG_ERROR);
            // A do-nothing GL that reports shaders as compiled and linked.
            Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                    (proxy, m, a) -> {
                        String n = m.getName();
                        if (n.equals("glGetShaderiv") || n.equals("glGetProgramiv"))
                            ((IntBuffer) a[2]).put(0, (int) a[1] == GL20.GL_ACTIVE_ATTRIBUTES
                                    || (int) a[1] == GL20.GL_ACTIVE_UNIFORMS ? 0 : 1);
                        Class<?> r = m.getReturnType();
                        return r == int.class ? (Object) (n.startsWith("glCreate") ? 1 : 0) : r == boolean.class ? (Object) false
                                : r == float.class ? (Object) 0f : null;
                    });
            Gdx.graphics = new MockGraphics() {
                @Override public int getWidth() { return W; }
                @Override public int getHeight() { return H; }
                @Override public float getDeltaTime() { return 0.016f; }
            };
        }
        Gdx.app = mock(Application.class, delegatesTo(app));
        Gdx.audio = mock(Audio.class, RETURNS_MOCKS);
        Gdx.net = mock(Net.class);
        Gdx.input = mock(Input.class);
        doAnswer(i -> processor = i.getArgument(0)).when(Gdx.input).setInputProcessor(any());
        Preferences p = app.getPreferences("Pref");
        p.clear();
        p.flush();
        Text.setEN();
        if (firstScreen == null)
            System.clearProperty("mf.firstScreen");
        else
            System.setProperty("mf.firstScreen", firstScreen);
        host = callbacks;
        game = new MyGame(callbacks);
        game.create();
        until(() -> game.getScreen() == game.getScreen(firstScreen == null ? MyGame.SCREEN_MAIN : firstScreen), 300);
        System.clearProperty("mf.firstScreen");
        return game;
    }

    public static MyGame boot(Callbacks callbacks) {
        return boot(callbacks, null);
    }

    /** Renders n frames, running what was posted to the render thread first, as libGDX does. */
    public static void frames(int n) {
        for (int i = 0; i < n; i++) {
            app.executeRunnables();
            game.render();
        }
    }

    /** Renders until the condition holds; fails after max frames. */
    public static void until(BooleanSupplier done, int max) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i == max)
                throw new AssertionError("not reached in " + max + " frames");
            frames(1);
        }
    }

    public static boolean on(String screen) {
        return game.getScreen() == game.getScreen(screen);
    }

    /** Renders until the screen is current (the fade out of the last one takes 32 frames). */
    public static void reach(String screen) {
        until(() -> on(screen), 100);
    }

    public static PlayScreen play() {
        return (PlayScreen) game.getScreen(MyGame.SCREEN_PLAY);
    }

    public static GameWorld world() {
        return (GameWorld) play().getWorld();
    }

    public static Player player() {
        return (Player) play().getPlayer();
    }

    /** Opens the play screen on a level, as a level box does, and lets the player land. */
    public static void start(int level) {
        Pref.setCurrentLevel(level);
        game.setScreen(MyGame.SCREEN_PLAY);
        reach(MyGame.SCREEN_PLAY);
        frames(3);
    }

    public static void teleport(float x, float y) {
        player().setPosition(x, y);
        world().getCamAct().restart();
    }

    public static int count(Class<?> kind) {
        int n = 0;
        for (Actor a : world().actors)
            n += kind.isInstance(a) ? 1 : 0;
        return n;
    }

    /** The living soldiers (shooters and bombers too). */
    public static List<Army> soldiers() {
        List<Army> l = new ArrayList<>();
        for (Actor a : world().actors)
            if (a instanceof Army && !((Army) a).isDead())
                l.add((Army) a);
        return l;
    }

    public static EnemySpawner spawner() {
        for (ScenePlatform s : world().backScene)
            if (s instanceof EnemySpawner)
                return (EnemySpawner) s;
        return null;
    }

    /** The waves are over and the player steps on the finish sign. */
    public static void finish() {
        FinishSign fs = null;
        for (ScenePlatform s : world().backScene) {
            s.setExpired(s.isExpired() || s instanceof EnemySpawner);
            fs = s instanceof FinishSign ? (FinishSign) s : fs;
        }
        teleport(fs.x + 1, 5);
        until(() -> play().getState() == PlayLifecycle.States.COMPLETED, 30);
    }

    // ---- touching the current screen's views

    public static Iterable<View> views() {
        return ((ViewInputProcessor) processor).views;
    }

    /** The first shown view drawing this region. */
    public static View find(TextureRegion image) {
        for (View v : views())
            if (!v.isHidden() && v.image == image)
                return v;
        return null;
    }

    public static View find(String image) {
        return find(Assets.getTextureRegion(image));
    }

    /** The first shown text view reading t. */
    public static TextView text(String t) {
        for (View v : views())
            if (!v.isHidden() && v instanceof TextView && t.equals(((TextView) v).getText()))
                return (TextView) v;
        return null;
    }

    /** The index-th shown view drawing this region, in the order the screen added them. */
    public static View find(String image, int index) {
        for (View v : views())
            if (!v.isHidden() && v.image == Assets.getTextureRegion(image) && index-- == 0)
                return v;
        return null;
    }

    private static int[] screenOf(View v) {
        Vector3 p = game.uiCamera.project(new Vector3(v.x + v.width / 2, v.y + v.height / 2, 0));
        return new int[] {Math.round(p.x), H - 1 - Math.round(p.y)};
    }

    public static void down(View v, int pointer) {
        int[] s = screenOf(v);
        processor.touchDown(s[0], s[1], pointer, 0);
    }

    public static void up(View v, int pointer) {
        int[] s = screenOf(v);
        processor.touchUp(s[0], s[1], pointer, 0);
    }

    public static void tap(View v) {
        if (v == null)
            throw new AssertionError("no such view shown");
        down(v, 0);
        up(v, 0);
    }
}
