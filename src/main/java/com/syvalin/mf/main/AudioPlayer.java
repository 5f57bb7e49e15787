/*
 * Static audio helper. init fetches the menu and game tracks from Assets, playMusic swaps the
 * single looping track, and playSound plays a one-shot sound looked up by key on each call. Both
 * play methods do nothing while Pref reports audio off.
 */
package com.syvalin.mf.main;

import com.badlogic.gdx.audio.Music;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.pref.Pref;

public class AudioPlayer {
    public static Music MENU_BGM, PLAY_BGM;

    public static final String PEP_1 = "pep1";

    public static final String ATTACK_GUN = "pistol";
    public static final String ATTACK_PUNCH = "hit";

    public static final String FLSHBNG = "flashbang";
    public static final String EXPLOSION = "explosion";
    public static final String LASER_1 = "laser1";
    public static final String LASER_2 = "laser2";
    public static final String M4A1_UNSIL = "m4a1_unsil";
    public static final String M4A1 = "m4a1";
    public static final String MG = "mg";
    public static final String RIC_METAL = "ric_metal";
    public static final String RIC = "ric";
    public static final String KNF_HT = "knife_hit";
    public static final String GRND_BNC = "grenade_bounce";
    public static final String POWERUP_1 = "powerup1";
    public static final String POWERUP_2 = "powerup2";
    public static final String M4A1_CLIPIN = "m4a1_clipin";

    public static final String CLICK_SOUND = "click";
    public static final String LOW_3_T = "low3t";
    public static final String JUMP_SFX = "jump";

    /**
     * Last track handed to playMusic; the reference is kept after stopMusic, so it may point to a
     * stopped track.
     */
    private static Music music_playing;

    /**
     * Must run after Assets has loaded these tracks, and before MENU_BGM or PLAY_BGM are passed to
     * playMusic.
     */
    public static void init() {
        MENU_BGM = Assets.getMusic("menu_music");
        PLAY_BGM = Assets.getMusic("game_music");
    }

    public static void playMusic(Music music) {
        // With audio off the call returns without stopping whatever is already playing.
        if (Pref.isPlayAudio()) {
            // Stopping first keeps this class to one track at a time; the music passed in must be
            // non-null.
            stopMusic();
            music_playing = music;
            music_playing.setLooping(true);
            music_playing.setVolume(0.5f);
            music_playing.play();
        }
    }

    public static void stopMusic() {
        if(music_playing != null && music_playing.isPlaying()) {
            music_playing.stop();
        }
    }

    public static void playSound(String key) {
        if (Pref.isPlayAudio()) Assets.getSound(key).play();
    }
}
