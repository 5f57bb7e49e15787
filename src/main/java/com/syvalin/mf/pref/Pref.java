/*
 * Keeps the game's settings and progress as static state over a libGDX Preferences store named
 * "Pref": audio and music flags, unlocked levels, best scores per level, the current level, the
 * level selector page and two rating-dialog flags. init must run before any other method, because
 * every read and write goes through pref, which is null until then. The two audio flags and the
 * level progress are cached in static fields. Each setter for them writes the store, flushes, then
 * refreshes the cache, so the getters match what was saved.
 */
package com.syvalin.mf.pref;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Pref {

    /**
     * Upper bound of the unlocked-level scan in refreshProgress; levels past it are never counted.
     */
    public static final int MAX_LEVEL = 32;

    private static final String PREF_NAME = "Pref";
    private static final String PREF_PLAY_AUDIO = "play_audio";
    private static final String PREF_PLAY_MUSIC = "play_music";
    private static final String PREF_LEVEL_PREFIX = "level_";
    private static final String PREF_SCORE_LEVEL_PREFIX = "score_level_";
    private static final String PREF_CUR_LEVEL_SELECTOR_PAGE = "clsp";
    private static final String PREF_CURRENT_LEVEL = "current_level";

    private static final String PREF_FIRST_INIT = "first_init";

    private static final String PREF_REMIND_TO_RATE = "remindToRate";
    private static final String PREF_HAS_SHOW_DIALOG_LIKE = "hasShowDialogLike";

    private static Preferences pref;

    private static boolean playAudio;
    private static boolean playMusic;

    private static int levelProgress;

    /**
     * The first_init key reads as true until it has been written once. The first run therefore
     * stores false and turns audio and music on, so a fresh install starts with sound.
     */
    private static void firstInit() {
        if(isFirstInit()) {
            pref.putBoolean(PREF_FIRST_INIT, false);
            setPlayAudio(true);
            setPlayMusic(true);
            pref.flush();
        }
    }

    public static boolean isFirstInit() {
        return pref.getBoolean(PREF_FIRST_INIT, true);
    }

    /**
     * Order matters: pref must be assigned before firstInit reads it, and refreshAudio runs after
     * firstInit so the cached flags pick up the defaults it just wrote.
     */
    public static void init() {
        pref = Gdx.app.getPreferences(PREF_NAME);
        firstInit();
        refreshAudio();
        refreshProgress();
    }

    public static void refreshAudio() {
        playAudio = pref.getBoolean(PREF_PLAY_AUDIO, false);
        playMusic = pref.getBoolean(PREF_PLAY_MUSIC, false);
    }

    /**
     * Counts only the unbroken run of unlocked levels starting at 1; for example, with levels 1, 2
     * and 4 unlocked the result is 2. If level 1 is locked, the loop body never runs and
     * levelProgress keeps its earlier value.
     */
    public static void refreshProgress() {
        for(int i = 1; i <= MAX_LEVEL && isLevelAvailable(i); i++)
            levelProgress = i;
    }

    public static boolean isPlayAudio() {
        return playAudio;
    }

    public static boolean isPlayMusic() {
        return playMusic;
    }

    public static void setPlayAudio(boolean value) {
        pref.putBoolean(PREF_PLAY_AUDIO, value);
        pref.flush();
        refreshAudio();
    }

    public static void setPlayMusic(boolean value) {
        pref.putBoolean(PREF_PLAY_MUSIC, value);
        pref.flush();
        refreshAudio();
    }

    /**
     * The progress is refreshed after the write, so getLevelProgress reflects the newly unlocked
     * level when it extends the run.
     */
    public static void unlockLevel(int id) {
        pref.putBoolean(PREF_LEVEL_PREFIX + id, true);
        pref.flush();
        refreshProgress();
    }

    public static void lockLevel(int id) {
        pref.putBoolean(PREF_LEVEL_PREFIX + id, false);
        pref.flush();
        refreshProgress();
    }

    public static boolean isLevelAvailable(int id) {
        return pref.getBoolean(PREF_LEVEL_PREFIX + id, false);
    }

    public static void setCurrentLevel(int id) {
        pref.putInteger(PREF_CURRENT_LEVEL, id);
        pref.flush();
    }

    /**
     * With no stored value, libGDX returns 0 here.
     */
    public static int getCurrentLevel() {
        return pref.getInteger(PREF_CURRENT_LEVEL);
    }

    /**
     * Keeps only the best score. A new score must be strictly greater than the stored one (0 when
     * absent), so a score of 0 or below is never stored and an equal score is not rewritten.
     */
    public static void putScore(int id, int score) {
        if(score > getScore(id)) {
            pref.putInteger(PREF_SCORE_LEVEL_PREFIX + id, score);
            pref.flush();
        }
    }

    public static int getScore(int id) {
        return pref.getInteger(PREF_SCORE_LEVEL_PREFIX + id, 0);
    }

    public static int getLevelProgress() {
        return levelProgress;
    }

    /**
     * Unlocks the level right after the unbroken run; for example, progress 3 unlocks level 4, and
     * the refresh then moves progress to 4, or further if level 5 was already unlocked.
     */
    public static void incrementLevelProgress() {
        unlockLevel(getLevelProgress() + 1);
    }

    /**
     * Free-form keys share the same store as the fixed keys above; getInt returns 0 for a key
     * never written.
     */
    public static void putInt(String key, int value) {
        pref.putInteger(key, value);
        pref.flush();
    }

    public static int getInt(String key) {
        return pref.getInteger(key, 0);
    }

    public static void setLevelSelectorPage(int page) {
        pref.putInteger(PREF_CUR_LEVEL_SELECTOR_PAGE, page);
        pref.flush();
    }

    /**
     * Reads as page 1 until a page has been saved.
     */
    public static int getLevelSelectorPage() {
        return pref.getInteger(PREF_CUR_LEVEL_SELECTOR_PAGE, 1);
    }

    /**
     * This flag and the reminder flag both read as false until they are set.
     */
    public static boolean hasShowDialogLike() {
        return pref.getBoolean(PREF_HAS_SHOW_DIALOG_LIKE);
    }

    public static boolean remindToRate() {
        return pref.getBoolean(PREF_REMIND_TO_RATE);
    }

    public static void setHasShowDialogLike(boolean hasShow) {
        pref.putBoolean(PREF_HAS_SHOW_DIALOG_LIKE, hasShow);
        pref.flush();
    }

    public static void setRemindToRate(boolean remindToRate) {
        pref.putBoolean(PREF_REMIND_TO_RATE, remindToRate);
        pref.flush();
    }

}
