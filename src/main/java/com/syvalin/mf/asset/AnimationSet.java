/*
 * Builds one shared table of libGDX animations from named texture regions and hands them to game
 * actors by activity. load() fills a static map whose keys join an actor or ammo prefix to a state
 * suffix, such as "CP" + "WL" = "CPWL"; getAnimation() rebuilds that key and looks it up. Each
 * setup method reads the entries for one prefix and passes them to the actor's setAnimation under
 * an Actor.Activity value. load() must run before any other method here, because the map stays
 * null until then. Every actor set up from one prefix receives the same Animation instances, not
 * copies.
 */
package com.syvalin.mf.asset;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ArrayMap;
import com.syvalin.mf.main.object.character.Army;
import com.syvalin.mf.main.object.character.BossHelicopter;
import com.syvalin.mf.main.object.character.Drone;
import com.syvalin.mf.main.object.character.Helicopter;
import com.syvalin.mf.main.object.character.Player;
import com.syvalin.mf.main.object.character.Tank;
import com.syvalin.mf.main.object.weapon.Ammo;
import com.syvalin.mf.main.object.weapon.BossHeliMissileChaser;
import com.syvalin.mf.main.object.weapon.HelicopterAmmo;
import com.syvalin.mf.main.object.weapon.TankCannonAmmo;
import com.syvalin.mf.world.Actor;

/**
 * Static-only holder for the animation table, marked final so it is never subclassed. The setup
 * methods hold no state of their own and only read animationMap.
 */
public final class AnimationSet {

    /**
     * State suffixes appended to a prefix to form a map key. The prefixes and suffixes are plain
     * strings joined with no separator, so a key is unique only while no prefix plus suffix spells
     * another pair. "CTK" and "CTKC" stay apart only because no suffix starts with "C": a suffix
     * "CSR" would make "CTK" + "CSR" equal to "CTKC" + "SR".
     */
    public static final String KEY_STAND_RIGHT = "SR";
    public static final String KEY_STAND_LEFT = "SL";
    public static final String KEY_WALK_RIGHT = "WR";
    public static final String KEY_WALK_LEFT = "WL";
    public static final String KEY_ATTACK_RIGHT = "AR";
    public static final String KEY_ATTACK_LEFT = "AL";
    public static final String KEY_HURT_RIGHT = "HR";
    public static final String KEY_HURT_LEFT = "HL";
    /**
     * The die suffixes use three letters, so they cannot clash with a two-letter suffix. For
     * example, "CP" + "DIR" gives "CPDIR".
     */
    public static final String KEY_DIE_RIGHT = "DIR";
    public static final String KEY_DIE_LEFT = "DIL";
    public static final String KEY_JUMP_RIGHT = "JR";
    public static final String KEY_JUMP_LEFT = "JL";
    public static final String KEY_FALL_RIGHT = "FR";
    public static final String KEY_FALL_LEFT = "FL";
    /**
     * Upward and duck suffixes are stored only for the player, army and army bomber prefixes. Any
     * other prefix joined with these finds no entry.
     */
    public static final String KEY_UPWARD_RIGHT = "UPR";
    public static final String KEY_UPWARD_LEFT = "UPL";
    public static final String KEY_DUCK_RIGHT = "DUR";
    public static final String KEY_DUCK_LEFT = "DUL";
    /**
     * Ammo suffixes: the flight animation goes under "BLT" and the impact animation under "BLTX".
     * The same prefix can carry both actor states and ammo entries, as "CHC" and "CTKC" do,
     * because these suffixes differ from every state suffix.
     */
    public static final String KEY_BULLET = "BLT";
    public static final String KEY_BULLET_EXPLOSION = "BLTX";

    /**
     * Shared table from key to animation, filled by load(). It stays null until load() runs, so
     * any earlier call to getAnimation() or to a setup method fails with a NullPointerException.
     */
    public static ArrayMap<String, Animation<TextureRegion>> animationMap;

    /**
     * Registers every animation, each built from regions that the Assets lookups return by name.
     * The first constructor argument is the time each frame is shown, in seconds. Two frames at
     * 0.5 give a one-second cycle, and two frames at 0.1 give a 0.2-second cycle. Assets must
     * already be able to resolve these region names when this runs.
     */
    public static void load() {
        // Replaces the whole map instead of clearing it. Calling load() again builds fresh
        // Animation objects, while actors set up earlier keep the old instances.
        animationMap = new ArrayMap<>();
        ////////////////////////////////////////////////////////////////////////// P L A Y E R
        animationMap.put("CP" + KEY_STAND_RIGHT, new Animation<>(0.5f, Assets.getTextureRegion("player_idle_1"), Assets.getTextureRegion("player_idle_2")));
        // Player entries under prefix "CP". Each right key uses the plain region and each left key
        // uses the FlipX variant of the same region name, so both directions share one set of
        // source images.
        animationMap.put("CP" + KEY_STAND_LEFT, new Animation<>(0.5f, Assets.getTextureRegionFlipX("player_idle_1"), Assets.getTextureRegionFlipX("player_idle_2")));
        animationMap.put("CP" + KEY_WALK_RIGHT, new Animation<>(0.1f, Assets.getTextureRegion("player_walk_1"), Assets.getTextureRegion("player_walk_2")));
        animationMap.put("CP" + KEY_WALK_LEFT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("player_walk_1"), Assets.getTextureRegionFlipX("player_walk_2")));
        animationMap.put("CP" + KEY_JUMP_RIGHT, new Animation<>(0.5f, Assets.getTextureRegion("player_jump")));
        animationMap.put("CP" + KEY_JUMP_LEFT, new Animation<>(0.5f, Assets.getTextureRegionFlipX("player_jump")));
        animationMap.put("CP" + KEY_FALL_RIGHT, new Animation<>(0.5f, Assets.getTextureRegion("player_fall")));
        animationMap.put("CP" + KEY_FALL_LEFT, new Animation<>(0.5f, Assets.getTextureRegionFlipX("player_fall")));
        animationMap.put("CP" + KEY_ATTACK_RIGHT, new Animation<>(0.3f, Assets.getTextureRegion("player_attack")));
        animationMap.put("CP" + KEY_ATTACK_LEFT, new Animation<>(0.3f, Assets.getTextureRegionFlipX("player_attack")));
        // Hurt shows only the first idle frame for 0.05 seconds. With a single frame, the frame
        // duration only matters to code that checks whether the animation has finished.
        animationMap.put("CP" + KEY_HURT_RIGHT, new Animation<>(0.05f, Assets.getTextureRegion("player_idle_1")));
        animationMap.put("CP" + KEY_HURT_LEFT, new Animation<>(0.05f, Assets.getTextureRegionFlipX("player_idle_1")));
        // Die also reuses the first idle frame, held for 0.5 seconds.
        animationMap.put("CP" + KEY_DIE_RIGHT, new Animation<>(0.5f, Assets.getTextureRegion("player_idle_1")));
        animationMap.put("CP" + KEY_DIE_LEFT, new Animation<>(0.5f, Assets.getTextureRegionFlipX("player_idle_1")));
        // Duck and upward alternate two frames every 0.5 seconds. The setup methods give these to
        // the player, and give duck to army types.
        animationMap.put("CP" + KEY_DUCK_RIGHT, new Animation<>(0.5f, Assets.getTextureRegion("player_duck_1"), Assets.getTextureRegion("player_duck_2")));
        animationMap.put("CP" + KEY_DUCK_LEFT, new Animation<>(0.5f, Assets.getTextureRegionFlipX("player_duck_1"), Assets.getTextureRegionFlipX("player_duck_2")));
        animationMap.put("CP" + KEY_UPWARD_RIGHT, new Animation<>(0.5f, Assets.getTextureRegion("player_upward_1"), Assets.getTextureRegion("player_upward_2")));
        animationMap.put("CP" + KEY_UPWARD_LEFT, new Animation<>(0.5f, Assets.getTextureRegionFlipX("player_upward_1"), Assets.getTextureRegionFlipX("player_upward_2")));
        ////////////////////////////////////////////////////////////////////////// A R M Y
        animationMap.put("CAR" + KEY_STAND_RIGHT, new Animation<>(0.5f, Assets.getTextureRegion("army_idle_1"), Assets.getTextureRegion("army_idle_2")));
        // Army entries under prefix "CAR". They mirror the player set in timings and in the layout
        // of right and left keys, with army region names.
        animationMap.put("CAR" + KEY_STAND_LEFT, new Animation<>(0.5f, Assets.getTextureRegionFlipX("army_idle_1"), Assets.getTextureRegionFlipX("army_idle_2")));
        animationMap.put("CAR" + KEY_WALK_RIGHT, new Animation<>(0.1f, Assets.getTextureRegion("army_walk_1"), Assets.getTextureRegion("army_walk_2")));
        animationMap.put("CAR" + KEY_WALK_LEFT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("army_walk_1"), Assets.getTextureRegionFlipX("army_walk_2")));
        animationMap.put("CAR" + KEY_JUMP_RIGHT, new Animation<>(0.5f, Assets.getTextureRegion("army_jump")));
        animationMap.put("CAR" + KEY_JUMP_LEFT, new Animation<>(0.5f, Assets.getTextureRegionFlipX("army_jump")));
        animationMap.put("CAR" + KEY_FALL_RIGHT, new Animation<>(0.5f, Assets.getTextureRegion("army_fall")));
        animationMap.put("CAR" + KEY_FALL_LEFT, new Animation<>(0.5f, Assets.getTextureRegionFlipX("army_fall")));
        // Attack is one frame shown for 0.3 seconds, the same timing as the player's attack.
        animationMap.put("CAR" + KEY_ATTACK_RIGHT, new Animation<>(0.3f, Assets.getTextureRegion("army_attack")));
        animationMap.put("CAR" + KEY_ATTACK_LEFT, new Animation<>(0.3f, Assets.getTextureRegionFlipX("army_attack")));
        animationMap.put("CAR" + KEY_HURT_RIGHT, new Animation<>(0.05f, Assets.getTextureRegion("army_idle_1")));
        animationMap.put("CAR" + KEY_HURT_LEFT, new Animation<>(0.05f, Assets.getTextureRegionFlipX("army_idle_1")));
        animationMap.put("CAR" + KEY_DIE_RIGHT, new Animation<>(0.5f, Assets.getTextureRegion("army_idle_1")));
        animationMap.put("CAR" + KEY_DIE_LEFT, new Animation<>(0.5f, Assets.getTextureRegionFlipX("army_idle_1")));
        animationMap.put("CAR" + KEY_DUCK_RIGHT, new Animation<>(0.5f, Assets.getTextureRegion("army_duck_1"), Assets.getTextureRegion("army_duck_2")));
        animationMap.put("CAR" + KEY_DUCK_LEFT, new Animation<>(0.5f, Assets.getTextureRegionFlipX("army_duck_1"), Assets.getTextureRegionFlipX("army_duck_2")));
        animationMap.put("CAR" + KEY_UPWARD_RIGHT, new Animation<>(0.5f, Assets.getTextureRegion("army_upward_1"), Assets.getTextureRegion("army_upward_2")));
        animationMap.put("CAR" + KEY_UPWARD_LEFT, new Animation<>(0.5f, Assets.getTextureRegionFlipX("army_upward_1"), Assets.getTextureRegionFlipX("army_upward_2")));
        ////////////////////////////////////////////////////////////////////////// A R M Y  B O M B E R
        animationMap.put("CAB" + KEY_STAND_RIGHT, new Animation<>(0.5f, Assets.getTextureRegion("army_bomber_idle_1"), Assets.getTextureRegion("army_bomber_idle_2")));
        // Army bomber entries under prefix "CAB". They follow the army layout except for the
        // attack pair below.
        animationMap.put("CAB" + KEY_STAND_LEFT, new Animation<>(0.5f, Assets.getTextureRegionFlipX("army_bomber_idle_1"), Assets.getTextureRegionFlipX("army_bomber_idle_2")));
        animationMap.put("CAB" + KEY_WALK_RIGHT, new Animation<>(0.1f, Assets.getTextureRegion("army_bomber_walk_1"), Assets.getTextureRegion("army_bomber_walk_2")));
        animationMap.put("CAB" + KEY_WALK_LEFT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("army_bomber_walk_1"), Assets.getTextureRegionFlipX("army_bomber_walk_2")));
        animationMap.put("CAB" + KEY_JUMP_RIGHT, new Animation<>(0.5f, Assets.getTextureRegion("army_bomber_jump")));
        animationMap.put("CAB" + KEY_JUMP_LEFT, new Animation<>(0.5f, Assets.getTextureRegionFlipX("army_bomber_jump")));
        animationMap.put("CAB" + KEY_FALL_RIGHT, new Animation<>(0.5f, Assets.getTextureRegion("army_bomber_fall")));
        animationMap.put("CAB" + KEY_FALL_LEFT, new Animation<>(0.5f, Assets.getTextureRegionFlipX("army_bomber_fall")));
        // The bomber's attack reuses its two upward frames at 0.3 seconds each. The upward keys
        // further down use the same regions at 0.5 seconds each.
        animationMap.put("CAB" + KEY_ATTACK_RIGHT, new Animation<>(0.3f, Assets.getTextureRegion("army_bomber_upward_1"), Assets.getTextureRegion("army_bomber_upward_2")));
        animationMap.put("CAB" + KEY_ATTACK_LEFT, new Animation<>(0.3f, Assets.getTextureRegionFlipX("army_bomber_upward_1"), Assets.getTextureRegionFlipX("army_bomber_upward_2")));
        animationMap.put("CAB" + KEY_HURT_RIGHT, new Animation<>(0.05f, Assets.getTextureRegion("army_bomber_idle_1")));
        animationMap.put("CAB" + KEY_HURT_LEFT, new Animation<>(0.05f, Assets.getTextureRegionFlipX("army_bomber_idle_1")));
        animationMap.put("CAB" + KEY_DIE_RIGHT, new Animation<>(0.5f, Assets.getTextureRegion("army_bomber_idle_1")));
        animationMap.put("CAB" + KEY_DIE_LEFT, new Animation<>(0.5f, Assets.getTextureRegionFlipX("army_bomber_idle_1")));
        animationMap.put("CAB" + KEY_DUCK_RIGHT, new Animation<>(0.5f, Assets.getTextureRegion("army_bomber_duck_1"), Assets.getTextureRegion("army_bomber_duck_2")));
        animationMap.put("CAB" + KEY_DUCK_LEFT, new Animation<>(0.5f, Assets.getTextureRegionFlipX("army_bomber_duck_1"), Assets.getTextureRegionFlipX("army_bomber_duck_2")));
        animationMap.put("CAB" + KEY_UPWARD_RIGHT, new Animation<>(0.5f, Assets.getTextureRegion("army_bomber_upward_1"), Assets.getTextureRegion("army_bomber_upward_2")));
        animationMap.put("CAB" + KEY_UPWARD_LEFT, new Animation<>(0.5f, Assets.getTextureRegionFlipX("army_bomber_upward_1"), Assets.getTextureRegionFlipX("army_bomber_upward_2")));
        ////////////////////////////////////////////////////////////////////////// T A N K
        animationMap.put("CTK" + KEY_STAND_RIGHT, new Animation<>(0.5f, Assets.getTextureRegion("tank_body")));
        // Tank entries under prefix "CTK". Every state maps to the single tank_body region, and
        // only the frame duration changes between states. No duck or upward keys exist for this
        // prefix.
        animationMap.put("CTK" + KEY_STAND_LEFT, new Animation<>(0.5f, Assets.getTextureRegionFlipX("tank_body")));
        animationMap.put("CTK" + KEY_WALK_RIGHT, new Animation<>(0.1f, Assets.getTextureRegion("tank_body")));
        animationMap.put("CTK" + KEY_WALK_LEFT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("tank_body")));
        animationMap.put("CTK" + KEY_JUMP_RIGHT, new Animation<>(0.5f, Assets.getTextureRegion("tank_body")));
        animationMap.put("CTK" + KEY_JUMP_LEFT, new Animation<>(0.5f, Assets.getTextureRegionFlipX("tank_body")));
        animationMap.put("CTK" + KEY_FALL_RIGHT, new Animation<>(0.5f, Assets.getTextureRegion("tank_body")));
        animationMap.put("CTK" + KEY_FALL_LEFT, new Animation<>(0.5f, Assets.getTextureRegionFlipX("tank_body")));
        animationMap.put("CTK" + KEY_ATTACK_RIGHT, new Animation<>(0.3f, Assets.getTextureRegion("tank_body")));
        animationMap.put("CTK" + KEY_ATTACK_LEFT, new Animation<>(0.3f, Assets.getTextureRegionFlipX("tank_body")));
        animationMap.put("CTK" + KEY_HURT_RIGHT, new Animation<>(0.05f, Assets.getTextureRegion("tank_body")));
        animationMap.put("CTK" + KEY_HURT_LEFT, new Animation<>(0.05f, Assets.getTextureRegionFlipX("tank_body")));
        animationMap.put("CTK" + KEY_DIE_RIGHT, new Animation<>(0.5f, Assets.getTextureRegion("tank_body")));
        animationMap.put("CTK" + KEY_DIE_LEFT, new Animation<>(0.5f, Assets.getTextureRegionFlipX("tank_body")));
        ////////////////////////////////////////////////////////////////////////// T A N K _ C A N N O N
        animationMap.put("CTKC" + KEY_STAND_RIGHT, new Animation<>(0.5f, Assets.getTextureRegion("tank_cannon_body")));
        // Tank cannon entries under prefix "CTKC". They follow the same single-region pattern as
        // the tank, using tank_cannon_body.
        animationMap.put("CTKC" + KEY_STAND_LEFT, new Animation<>(0.5f, Assets.getTextureRegionFlipX("tank_cannon_body")));
        animationMap.put("CTKC" + KEY_WALK_RIGHT, new Animation<>(0.1f, Assets.getTextureRegion("tank_cannon_body")));
        animationMap.put("CTKC" + KEY_WALK_LEFT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("tank_cannon_body")));
        animationMap.put("CTKC" + KEY_JUMP_RIGHT, new Animation<>(0.5f, Assets.getTextureRegion("tank_cannon_body")));
        animationMap.put("CTKC" + KEY_JUMP_LEFT, new Animation<>(0.5f, Assets.getTextureRegionFlipX("tank_cannon_body")));
        animationMap.put("CTKC" + KEY_FALL_RIGHT, new Animation<>(0.5f, Assets.getTextureRegion("tank_cannon_body")));
        animationMap.put("CTKC" + KEY_FALL_LEFT, new Animation<>(0.5f, Assets.getTextureRegionFlipX("tank_cannon_body")));
        animationMap.put("CTKC" + KEY_ATTACK_RIGHT, new Animation<>(0.3f, Assets.getTextureRegion("tank_cannon_body")));
        animationMap.put("CTKC" + KEY_ATTACK_LEFT, new Animation<>(0.3f, Assets.getTextureRegionFlipX("tank_cannon_body")));
        animationMap.put("CTKC" + KEY_HURT_RIGHT, new Animation<>(0.05f, Assets.getTextureRegion("tank_cannon_body")));
        animationMap.put("CTKC" + KEY_HURT_LEFT, new Animation<>(0.05f, Assets.getTextureRegionFlipX("tank_cannon_body")));
        animationMap.put("CTKC" + KEY_DIE_RIGHT, new Animation<>(0.5f, Assets.getTextureRegion("tank_cannon_body")));
        animationMap.put("CTKC" + KEY_DIE_LEFT, new Animation<>(0.5f, Assets.getTextureRegionFlipX("tank_cannon_body")));
        ////////////////////////////////////////////////////////////////////////// H E L I C O P T E R
        animationMap.put("CHC" + KEY_STAND_RIGHT, new Animation<>(0.1f, Assets.getTextureRegion("helicopter"), Assets.getTextureRegion("helicopter_2")));
        // Helicopter entries under prefix "CHC". Every state alternates the same two regions every
        // 0.1 seconds, so the state changes only the facing, right or FlipX.
        animationMap.put("CHC" + KEY_STAND_LEFT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("helicopter"), Assets.getTextureRegionFlipX("helicopter_2")));
        animationMap.put("CHC" + KEY_WALK_RIGHT, new Animation<>(0.1f, Assets.getTextureRegion("helicopter"), Assets.getTextureRegion("helicopter_2")));
        animationMap.put("CHC" + KEY_WALK_LEFT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("helicopter"), Assets.getTextureRegionFlipX("helicopter_2")));
        animationMap.put("CHC" + KEY_JUMP_RIGHT, new Animation<>(0.1f, Assets.getTextureRegion("helicopter"), Assets.getTextureRegion("helicopter_2")));
        animationMap.put("CHC" + KEY_JUMP_LEFT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("helicopter"), Assets.getTextureRegionFlipX("helicopter_2")));
        animationMap.put("CHC" + KEY_FALL_RIGHT, new Animation<>(0.1f, Assets.getTextureRegion("helicopter"), Assets.getTextureRegion("helicopter_2")));
        animationMap.put("CHC" + KEY_FALL_LEFT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("helicopter"), Assets.getTextureRegionFlipX("helicopter_2")));
        animationMap.put("CHC" + KEY_ATTACK_RIGHT, new Animation<>(0.1f, Assets.getTextureRegion("helicopter"), Assets.getTextureRegion("helicopter_2")));
        animationMap.put("CHC" + KEY_ATTACK_LEFT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("helicopter"), Assets.getTextureRegionFlipX("helicopter_2")));
        animationMap.put("CHC" + KEY_HURT_RIGHT, new Animation<>(0.1f, Assets.getTextureRegion("helicopter"), Assets.getTextureRegion("helicopter_2")));
        animationMap.put("CHC" + KEY_HURT_LEFT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("helicopter"), Assets.getTextureRegionFlipX("helicopter_2")));
        animationMap.put("CHC" + KEY_DIE_RIGHT, new Animation<>(0.1f, Assets.getTextureRegion("helicopter"), Assets.getTextureRegion("helicopter_2")));
        animationMap.put("CHC" + KEY_DIE_LEFT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("helicopter"), Assets.getTextureRegionFlipX("helicopter_2")));
        ////////////////////////////////////////////////////////////////////////// DRONE
        animationMap.put("CHD" + KEY_STAND_RIGHT, new Animation<>(0.1f, Assets.getTextureRegion("drone"), Assets.getTextureRegion("drone_2")));
        // Drone entries under prefix "CHD". They follow the helicopter pattern with the drone
        // regions: two frames, 0.1 seconds each, for every state.
        animationMap.put("CHD" + KEY_STAND_LEFT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("drone"), Assets.getTextureRegionFlipX("drone_2")));
        animationMap.put("CHD" + KEY_WALK_RIGHT, new Animation<>(0.1f, Assets.getTextureRegion("drone"), Assets.getTextureRegion("drone_2")));
        animationMap.put("CHD" + KEY_WALK_LEFT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("drone"), Assets.getTextureRegionFlipX("drone_2")));
        animationMap.put("CHD" + KEY_JUMP_RIGHT, new Animation<>(0.1f, Assets.getTextureRegion("drone"), Assets.getTextureRegion("drone_2")));
        animationMap.put("CHD" + KEY_JUMP_LEFT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("drone"), Assets.getTextureRegionFlipX("drone_2")));
        animationMap.put("CHD" + KEY_FALL_RIGHT, new Animation<>(0.1f, Assets.getTextureRegion("drone"), Assets.getTextureRegion("drone_2")));
        animationMap.put("CHD" + KEY_FALL_LEFT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("drone"), Assets.getTextureRegionFlipX("drone_2")));
        animationMap.put("CHD" + KEY_ATTACK_RIGHT, new Animation<>(0.1f, Assets.getTextureRegion("drone"), Assets.getTextureRegion("drone_2")));
        animationMap.put("CHD" + KEY_ATTACK_LEFT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("drone"), Assets.getTextureRegionFlipX("drone_2")));
        animationMap.put("CHD" + KEY_HURT_RIGHT, new Animation<>(0.1f, Assets.getTextureRegion("drone"), Assets.getTextureRegion("drone_2")));
        animationMap.put("CHD" + KEY_HURT_LEFT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("drone"), Assets.getTextureRegionFlipX("drone_2")));
        animationMap.put("CHD" + KEY_DIE_RIGHT, new Animation<>(0.1f, Assets.getTextureRegion("drone"), Assets.getTextureRegion("drone_2")));
        animationMap.put("CHD" + KEY_DIE_LEFT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("drone"), Assets.getTextureRegionFlipX("drone_2")));
        ////////////////////////////////////////////////////////////////////////// BOSS HELICOPTER
        animationMap.put("CBH" + KEY_STAND_RIGHT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("boss_helicopter"), Assets.getTextureRegionFlipX("boss_helicopter_2")));
        animationMap.put("CBH" + KEY_STAND_LEFT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("boss_helicopter"), Assets.getTextureRegionFlipX("boss_helicopter_2")));
        animationMap.put("CBH" + KEY_WALK_RIGHT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("boss_helicopter"), Assets.getTextureRegionFlipX("boss_helicopter_2")));
        animationMap.put("CBH" + KEY_WALK_LEFT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("boss_helicopter"), Assets.getTextureRegionFlipX("boss_helicopter_2")));
        animationMap.put("CBH" + KEY_JUMP_RIGHT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("boss_helicopter"), Assets.getTextureRegionFlipX("boss_helicopter_2")));
        animationMap.put("CBH" + KEY_JUMP_LEFT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("boss_helicopter"), Assets.getTextureRegionFlipX("boss_helicopter_2")));
        animationMap.put("CBH" + KEY_FALL_RIGHT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("boss_helicopter"), Assets.getTextureRegionFlipX("boss_helicopter_2")));
        animationMap.put("CBH" + KEY_FALL_LEFT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("boss_helicopter"), Assets.getTextureRegionFlipX("boss_helicopter_2")));
        animationMap.put("CBH" + KEY_ATTACK_RIGHT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("boss_helicopter"), Assets.getTextureRegionFlipX("boss_helicopter_2")));
        animationMap.put("CBH" + KEY_ATTACK_LEFT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("boss_helicopter"), Assets.getTextureRegionFlipX("boss_helicopter_2")));
        animationMap.put("CBH" + KEY_HURT_RIGHT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("boss_helicopter"), Assets.getTextureRegionFlipX("boss_helicopter_2")));
        animationMap.put("CBH" + KEY_HURT_LEFT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("boss_helicopter"), Assets.getTextureRegionFlipX("boss_helicopter_2")));
        animationMap.put("CBH" + KEY_DIE_RIGHT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("boss_helicopter"), Assets.getTextureRegionFlipX("boss_helicopter_2")));
        animationMap.put("CBH" + KEY_DIE_LEFT, new Animation<>(0.1f, Assets.getTextureRegionFlipX("boss_helicopter"), Assets.getTextureRegionFlipX("boss_helicopter_2")));
        ///////////////////////////////////////////////////////////////////////// Ammo
        animationMap.put("AM" + KEY_BULLET, new Animation<>(0.5f, Assets.getTextureRegion("bullet")));
        // The flight entry under "AM" is a single bullet frame. Its impact entry uses the
        // h_bullet_explosion region, which most ammo prefixes below share.
        animationMap.put("AM" + KEY_BULLET_EXPLOSION, new Animation<>(0.5f, Assets.getTextureRegion("h_bullet_explosion")));
        // Here "AR" is an ammo prefix that forms "ARBLT" and "ARBLTX". It is the same string as
        // KEY_ATTACK_RIGHT, but the attack constant is only ever used as a suffix, so the keys do
        // not collide.
        animationMap.put("AR" + KEY_BULLET, new Animation<>(0.5f, Assets.getTextureRegion("rocket")));
        animationMap.put("AR" + KEY_BULLET_EXPLOSION, new Animation<>(0.5f, Assets.getTextureRegion("h_bullet_explosion")));
        animationMap.put("AL" + KEY_BULLET, new Animation<>(0.5f, Assets.getTextureRegion("l_bullet")));
        animationMap.put("AL" + KEY_BULLET_EXPLOSION, new Animation<>(0.5f, Assets.getTextureRegion("h_bullet_explosion")));
        animationMap.put("AH" + KEY_BULLET, new Animation<>(0.5f, Assets.getTextureRegion("h_bullet")));
        animationMap.put("AH" + KEY_BULLET_EXPLOSION, new Animation<>(0.5f, Assets.getTextureRegion("h_bullet_explosion")));
        // The "AF" flight entry uses 0.1 seconds per frame. Its impact uses its own
        // f_bullet_explosion region rather than the shared one.
        animationMap.put("AF" + KEY_BULLET, new Animation<>(0.1f, Assets.getTextureRegion("f_bullet")));
        animationMap.put("AF" + KEY_BULLET_EXPLOSION, new Animation<>(0.5f, Assets.getTextureRegion("f_bullet_explosion")));
        animationMap.put("AE" + KEY_BULLET, new Animation<>(0.5f, Assets.getTextureRegion("e_bullet")));
        animationMap.put("AE" + KEY_BULLET_EXPLOSION, new Animation<>(0.5f, Assets.getTextureRegion("h_bullet_explosion")));
        animationMap.put("AG" + KEY_BULLET, new Animation<>(0.5f, Assets.getTextureRegion("grenade")));
        animationMap.put("AG" + KEY_BULLET_EXPLOSION, new Animation<>(0.5f, Assets.getTextureRegion("h_bullet_explosion")));
        // Helicopter ammo shares the "CHC" prefix with the helicopter states. It stays distinct
        // only through the "BLT" and "BLTX" suffixes.
        animationMap.put("CHC" + KEY_BULLET, new Animation<>(0.5f, Assets.getTextureRegion("heli_bomb")));
        animationMap.put("CHC" + KEY_BULLET_EXPLOSION, new Animation<>(0.5f, Assets.getTextureRegion("h_bullet_explosion")));
        animationMap.put("CTKC" + KEY_BULLET, new Animation<>(0.5f, Assets.getTextureRegion("cannon_bullet")));
        animationMap.put("CTKC" + KEY_BULLET_EXPLOSION, new Animation<>(0.5f, Assets.getTextureRegion("h_bullet_explosion")));
        // The missile prefix is "CBH" + "_MISSILE", which gives keys "CBH_MISSILEBLT" and
        // "CBH_MISSILEBLTX". bossHeliMissile() must build the prefix the same way to find them.
        animationMap.put("CBH" + "_MISSILE" + KEY_BULLET, new Animation<>(0.5f, Assets.getTextureRegion("boss_helicopter_missile")));
        // The impact entry reuses the missile's own region, so the missile keeps the same image
        // when it switches to its die activity.
        animationMap.put("CBH" + "_MISSILE" + KEY_BULLET_EXPLOSION, new Animation<>(0.5f, Assets.getTextureRegion("boss_helicopter_missile")));
    }

    /**
     * Joins prefix and suffix and looks up the result, such as "CAR" + "HL" giving "CARHL". A key
     * that was never stored yields null from ArrayMap.get; for example, "CTK" + "DUR" has no
     * entry. The return type is the raw Animation, so callers get no type check on the frame type.
     */
    public static Animation getAnimation(String prefix, String postFix) {
        return animationMap.get(prefix + postFix);
    }

    /**
     * Gives the player all eighteen "CP" states, including duck and upward. Every lookup here has
     * a matching entry in load().
     */
    public static void player(Player player) {
        player.setAnimation(Actor.Activity.IDLE_RIGHT, getAnimation("CP", KEY_STAND_RIGHT));
        player.setAnimation(Actor.Activity.IDLE_LEFT, getAnimation("CP", KEY_STAND_LEFT));
        player.setAnimation(Actor.Activity.MOVE_RIGHT, getAnimation("CP", KEY_WALK_RIGHT));
        player.setAnimation(Actor.Activity.MOVE_LEFT, getAnimation("CP", KEY_WALK_LEFT));
        player.setAnimation(Actor.Activity.JUMP_RIGHT, getAnimation("CP", KEY_JUMP_RIGHT));
        player.setAnimation(Actor.Activity.JUMP_LEFT, getAnimation("CP", KEY_JUMP_LEFT));
        player.setAnimation(Actor.Activity.FALL_RIGHT, getAnimation("CP", KEY_FALL_RIGHT));
        player.setAnimation(Actor.Activity.FALL_LEFT, getAnimation("CP", KEY_FALL_LEFT));
        player.setAnimation(Actor.Activity.ATTACK_RIGHT, getAnimation("CP", KEY_ATTACK_RIGHT));
        player.setAnimation(Actor.Activity.ATTACK_LEFT, getAnimation("CP", KEY_ATTACK_LEFT));
        player.setAnimation(Actor.Activity.HURT_RIGHT, getAnimation("CP", KEY_HURT_RIGHT));
        player.setAnimation(Actor.Activity.HURT_LEFT, getAnimation("CP", KEY_HURT_LEFT));
        player.setAnimation(Actor.Activity.DIE_RIGHT, getAnimation("CP", KEY_DIE_RIGHT));
        player.setAnimation(Actor.Activity.DIE_LEFT, getAnimation("CP", KEY_DIE_LEFT));
        player.setAnimation(Actor.Activity.DUCK_RIGHT, getAnimation("CP", KEY_DUCK_RIGHT));
        player.setAnimation(Actor.Activity.DUCK_LEFT, getAnimation("CP", KEY_DUCK_LEFT));
        // Among the setup methods, only player() assigns the upward activities.
        player.setAnimation(Actor.Activity.UPWARD_RIGHT, getAnimation("CP", KEY_UPWARD_RIGHT));
        player.setAnimation(Actor.Activity.UPWARD_LEFT, getAnimation("CP", KEY_UPWARD_LEFT));
    }

    /**
     * Gives an army actor sixteen states from prefix "CAR". The upward entries stored for this
     * prefix are not assigned here.
     */
    public static void army(Army army) {
        army.setAnimation(Actor.Activity.IDLE_RIGHT, getAnimation("CAR", KEY_STAND_RIGHT));
        army.setAnimation(Actor.Activity.IDLE_LEFT, getAnimation("CAR", KEY_STAND_LEFT));
        army.setAnimation(Actor.Activity.MOVE_RIGHT, getAnimation("CAR", KEY_WALK_RIGHT));
        army.setAnimation(Actor.Activity.MOVE_LEFT, getAnimation("CAR", KEY_WALK_LEFT));
        army.setAnimation(Actor.Activity.JUMP_RIGHT, getAnimation("CAR", KEY_JUMP_RIGHT));
        army.setAnimation(Actor.Activity.JUMP_LEFT, getAnimation("CAR", KEY_JUMP_LEFT));
        army.setAnimation(Actor.Activity.FALL_RIGHT, getAnimation("CAR", KEY_FALL_RIGHT));
        army.setAnimation(Actor.Activity.FALL_LEFT, getAnimation("CAR", KEY_FALL_LEFT));
        army.setAnimation(Actor.Activity.ATTACK_RIGHT, getAnimation("CAR", KEY_ATTACK_RIGHT));
        army.setAnimation(Actor.Activity.ATTACK_LEFT, getAnimation("CAR", KEY_ATTACK_LEFT));
        army.setAnimation(Actor.Activity.HURT_RIGHT, getAnimation("CAR", KEY_HURT_RIGHT));
        army.setAnimation(Actor.Activity.HURT_LEFT, getAnimation("CAR", KEY_HURT_LEFT));
        army.setAnimation(Actor.Activity.DIE_RIGHT, getAnimation("CAR", KEY_DIE_RIGHT));
        army.setAnimation(Actor.Activity.DIE_LEFT, getAnimation("CAR", KEY_DIE_LEFT));
        // The duck keys exist for "CAR", so these lookups return real animations.
        army.setAnimation(Actor.Activity.DUCK_RIGHT, getAnimation("CAR", KEY_DUCK_RIGHT));
        army.setAnimation(Actor.Activity.DUCK_LEFT, getAnimation("CAR", KEY_DUCK_LEFT));
    }

    /**
     * Same sixteen assignments as army(), but from prefix "CAB". The bomber therefore uses the
     * same Army type and differs only in the animations attached.
     */
    public static void armyBomber(Army army) {
        army.setAnimation(Actor.Activity.IDLE_RIGHT, getAnimation("CAB", KEY_STAND_RIGHT));
        army.setAnimation(Actor.Activity.IDLE_LEFT, getAnimation("CAB", KEY_STAND_LEFT));
        army.setAnimation(Actor.Activity.MOVE_RIGHT, getAnimation("CAB", KEY_WALK_RIGHT));
        army.setAnimation(Actor.Activity.MOVE_LEFT, getAnimation("CAB", KEY_WALK_LEFT));
        army.setAnimation(Actor.Activity.JUMP_RIGHT, getAnimation("CAB", KEY_JUMP_RIGHT));
        army.setAnimation(Actor.Activity.JUMP_LEFT, getAnimation("CAB", KEY_JUMP_LEFT));
        army.setAnimation(Actor.Activity.FALL_RIGHT, getAnimation("CAB", KEY_FALL_RIGHT));
        army.setAnimation(Actor.Activity.FALL_LEFT, getAnimation("CAB", KEY_FALL_LEFT));
        army.setAnimation(Actor.Activity.ATTACK_RIGHT, getAnimation("CAB", KEY_ATTACK_RIGHT));
        army.setAnimation(Actor.Activity.ATTACK_LEFT, getAnimation("CAB", KEY_ATTACK_LEFT));
        army.setAnimation(Actor.Activity.HURT_RIGHT, getAnimation("CAB", KEY_HURT_RIGHT));
        army.setAnimation(Actor.Activity.HURT_LEFT, getAnimation("CAB", KEY_HURT_LEFT));
        army.setAnimation(Actor.Activity.DIE_RIGHT, getAnimation("CAB", KEY_DIE_RIGHT));
        army.setAnimation(Actor.Activity.DIE_LEFT, getAnimation("CAB", KEY_DIE_LEFT));
        army.setAnimation(Actor.Activity.DUCK_RIGHT, getAnimation("CAB", KEY_DUCK_RIGHT));
        army.setAnimation(Actor.Activity.DUCK_LEFT, getAnimation("CAB", KEY_DUCK_LEFT));
    }

    /**
     * Gives a tank sixteen states from prefix "CTK". Every state except duck resolves to the
     * tank_body animation with that state's timing.
     */
    public static void tank(Tank tank) {
        tank.setAnimation(Actor.Activity.IDLE_RIGHT, getAnimation("CTK", KEY_STAND_RIGHT));
        tank.setAnimation(Actor.Activity.IDLE_LEFT, getAnimation("CTK", KEY_STAND_LEFT));
        tank.setAnimation(Actor.Activity.MOVE_RIGHT, getAnimation("CTK", KEY_WALK_RIGHT));
        tank.setAnimation(Actor.Activity.MOVE_LEFT, getAnimation("CTK", KEY_WALK_LEFT));
        tank.setAnimation(Actor.Activity.JUMP_RIGHT, getAnimation("CTK", KEY_JUMP_RIGHT));
        tank.setAnimation(Actor.Activity.JUMP_LEFT, getAnimation("CTK", KEY_JUMP_LEFT));
        tank.setAnimation(Actor.Activity.FALL_RIGHT, getAnimation("CTK", KEY_FALL_RIGHT));
        tank.setAnimation(Actor.Activity.FALL_LEFT, getAnimation("CTK", KEY_FALL_LEFT));
        tank.setAnimation(Actor.Activity.ATTACK_RIGHT, getAnimation("CTK", KEY_ATTACK_RIGHT));
        tank.setAnimation(Actor.Activity.ATTACK_LEFT, getAnimation("CTK", KEY_ATTACK_LEFT));
        tank.setAnimation(Actor.Activity.HURT_RIGHT, getAnimation("CTK", KEY_HURT_RIGHT));
        tank.setAnimation(Actor.Activity.HURT_LEFT, getAnimation("CTK", KEY_HURT_LEFT));
        tank.setAnimation(Actor.Activity.DIE_RIGHT, getAnimation("CTK", KEY_DIE_RIGHT));
        tank.setAnimation(Actor.Activity.DIE_LEFT, getAnimation("CTK", KEY_DIE_LEFT));
        // No "CTKDUR" or "CTKDUL" entry exists, so getAnimation() returns null and that null is
        // what setAnimation receives for the duck activities.
        tank.setAnimation(Actor.Activity.DUCK_RIGHT, getAnimation("CTK", KEY_DUCK_RIGHT));
        tank.setAnimation(Actor.Activity.DUCK_LEFT, getAnimation("CTK", KEY_DUCK_LEFT));
    }

    /**
     * Takes a Tank but reads prefix "CTKC". Which body an actor shows is decided by which of
     * tank() and tankCannon() is called, not by its class.
     */
    public static void tankCannon(Tank tank) {
        tank.setAnimation(Actor.Activity.IDLE_RIGHT, getAnimation("CTKC", KEY_STAND_RIGHT));
        tank.setAnimation(Actor.Activity.IDLE_LEFT, getAnimation("CTKC", KEY_STAND_LEFT));
        tank.setAnimation(Actor.Activity.MOVE_RIGHT, getAnimation("CTKC", KEY_WALK_RIGHT));
        tank.setAnimation(Actor.Activity.MOVE_LEFT, getAnimation("CTKC", KEY_WALK_LEFT));
        tank.setAnimation(Actor.Activity.JUMP_RIGHT, getAnimation("CTKC", KEY_JUMP_RIGHT));
        tank.setAnimation(Actor.Activity.JUMP_LEFT, getAnimation("CTKC", KEY_JUMP_LEFT));
        tank.setAnimation(Actor.Activity.FALL_RIGHT, getAnimation("CTKC", KEY_FALL_RIGHT));
        tank.setAnimation(Actor.Activity.FALL_LEFT, getAnimation("CTKC", KEY_FALL_LEFT));
        tank.setAnimation(Actor.Activity.ATTACK_RIGHT, getAnimation("CTKC", KEY_ATTACK_RIGHT));
        tank.setAnimation(Actor.Activity.ATTACK_LEFT, getAnimation("CTKC", KEY_ATTACK_LEFT));
        tank.setAnimation(Actor.Activity.HURT_RIGHT, getAnimation("CTKC", KEY_HURT_RIGHT));
        tank.setAnimation(Actor.Activity.HURT_LEFT, getAnimation("CTKC", KEY_HURT_LEFT));
        tank.setAnimation(Actor.Activity.DIE_RIGHT, getAnimation("CTKC", KEY_DIE_RIGHT));
        tank.setAnimation(Actor.Activity.DIE_LEFT, getAnimation("CTKC", KEY_DIE_LEFT));
        tank.setAnimation(Actor.Activity.DUCK_RIGHT, getAnimation("CTKC", KEY_DUCK_RIGHT));
        tank.setAnimation(Actor.Activity.DUCK_LEFT, getAnimation("CTKC", KEY_DUCK_LEFT));
    }

    /**
     * Gives a helicopter sixteen states from prefix "CHC". All states except duck resolve to the
     * two-frame, 0.1-second helicopter cycles.
     */
    public static void heli(Helicopter helicopter) {
        helicopter.setAnimation(Actor.Activity.IDLE_RIGHT, getAnimation("CHC", KEY_STAND_RIGHT));
        helicopter.setAnimation(Actor.Activity.IDLE_LEFT, getAnimation("CHC", KEY_STAND_LEFT));
        helicopter.setAnimation(Actor.Activity.MOVE_RIGHT, getAnimation("CHC", KEY_WALK_RIGHT));
        helicopter.setAnimation(Actor.Activity.MOVE_LEFT, getAnimation("CHC", KEY_WALK_LEFT));
        helicopter.setAnimation(Actor.Activity.JUMP_RIGHT, getAnimation("CHC", KEY_JUMP_RIGHT));
        helicopter.setAnimation(Actor.Activity.JUMP_LEFT, getAnimation("CHC", KEY_JUMP_LEFT));
        helicopter.setAnimation(Actor.Activity.FALL_RIGHT, getAnimation("CHC", KEY_FALL_RIGHT));
        helicopter.setAnimation(Actor.Activity.FALL_LEFT, getAnimation("CHC", KEY_FALL_LEFT));
        helicopter.setAnimation(Actor.Activity.ATTACK_RIGHT, getAnimation("CHC", KEY_ATTACK_RIGHT));
        helicopter.setAnimation(Actor.Activity.ATTACK_LEFT, getAnimation("CHC", KEY_ATTACK_LEFT));
        helicopter.setAnimation(Actor.Activity.HURT_RIGHT, getAnimation("CHC", KEY_HURT_RIGHT));
        helicopter.setAnimation(Actor.Activity.HURT_LEFT, getAnimation("CHC", KEY_HURT_LEFT));
        helicopter.setAnimation(Actor.Activity.DIE_RIGHT, getAnimation("CHC", KEY_DIE_RIGHT));
        helicopter.setAnimation(Actor.Activity.DIE_LEFT, getAnimation("CHC", KEY_DIE_LEFT));
        // The "CHC" prefix has no duck keys, so these two lookups yield null.
        helicopter.setAnimation(Actor.Activity.DUCK_RIGHT, getAnimation("CHC", KEY_DUCK_RIGHT));
        helicopter.setAnimation(Actor.Activity.DUCK_LEFT, getAnimation("CHC", KEY_DUCK_LEFT));
    }

    /**
     * Gives a drone sixteen states from prefix "CHD". The duck lookups find no entry and yield
     * null, as with the helicopter.
     */
    public static void drone(Drone drone) {
        drone.setAnimation(Actor.Activity.IDLE_RIGHT, getAnimation("CHD", KEY_STAND_RIGHT));
        drone.setAnimation(Actor.Activity.IDLE_LEFT, getAnimation("CHD", KEY_STAND_LEFT));
        drone.setAnimation(Actor.Activity.MOVE_RIGHT, getAnimation("CHD", KEY_WALK_RIGHT));
        drone.setAnimation(Actor.Activity.MOVE_LEFT, getAnimation("CHD", KEY_WALK_LEFT));
        drone.setAnimation(Actor.Activity.JUMP_RIGHT, getAnimation("CHD", KEY_JUMP_RIGHT));
        drone.setAnimation(Actor.Activity.JUMP_LEFT, getAnimation("CHD", KEY_JUMP_LEFT));
        drone.setAnimation(Actor.Activity.FALL_RIGHT, getAnimation("CHD", KEY_FALL_RIGHT));
        drone.setAnimation(Actor.Activity.FALL_LEFT, getAnimation("CHD", KEY_FALL_LEFT));
        drone.setAnimation(Actor.Activity.ATTACK_RIGHT, getAnimation("CHD", KEY_ATTACK_RIGHT));
        drone.setAnimation(Actor.Activity.ATTACK_LEFT, getAnimation("CHD", KEY_ATTACK_LEFT));
        drone.setAnimation(Actor.Activity.HURT_RIGHT, getAnimation("CHD", KEY_HURT_RIGHT));
        drone.setAnimation(Actor.Activity.HURT_LEFT, getAnimation("CHD", KEY_HURT_LEFT));
        drone.setAnimation(Actor.Activity.DIE_RIGHT, getAnimation("CHD", KEY_DIE_RIGHT));
        drone.setAnimation(Actor.Activity.DIE_LEFT, getAnimation("CHD", KEY_DIE_LEFT));
        drone.setAnimation(Actor.Activity.DUCK_RIGHT, getAnimation("CHD", KEY_DUCK_RIGHT));
        drone.setAnimation(Actor.Activity.DUCK_LEFT, getAnimation("CHD", KEY_DUCK_LEFT));
    }

    /**
     * Gives the boss helicopter sixteen states from prefix "CBH". Because load() stored the FlipX
     * frames under both directions, right and left activities show identical images.
     */
    public static void bossHeli(BossHelicopter helicopter) {
        // The duck keys at the end of this method have no "CBH" entries, so those two calls pass
        // null.
        helicopter.setAnimation(Actor.Activity.IDLE_RIGHT, getAnimation("CBH", KEY_STAND_RIGHT));
        helicopter.setAnimation(Actor.Activity.IDLE_LEFT, getAnimation("CBH", KEY_STAND_LEFT));
        helicopter.setAnimation(Actor.Activity.MOVE_RIGHT, getAnimation("CBH", KEY_WALK_RIGHT));
        helicopter.setAnimation(Actor.Activity.MOVE_LEFT, getAnimation("CBH", KEY_WALK_LEFT));
        helicopter.setAnimation(Actor.Activity.JUMP_RIGHT, getAnimation("CBH", KEY_JUMP_RIGHT));
        helicopter.setAnimation(Actor.Activity.JUMP_LEFT, getAnimation("CBH", KEY_JUMP_LEFT));
        helicopter.setAnimation(Actor.Activity.FALL_RIGHT, getAnimation("CBH", KEY_FALL_RIGHT));
        helicopter.setAnimation(Actor.Activity.FALL_LEFT, getAnimation("CBH", KEY_FALL_LEFT));
        helicopter.setAnimation(Actor.Activity.ATTACK_RIGHT, getAnimation("CBH", KEY_ATTACK_RIGHT));
        helicopter.setAnimation(Actor.Activity.ATTACK_LEFT, getAnimation("CBH", KEY_ATTACK_LEFT));
        helicopter.setAnimation(Actor.Activity.HURT_RIGHT, getAnimation("CBH", KEY_HURT_RIGHT));
        helicopter.setAnimation(Actor.Activity.HURT_LEFT, getAnimation("CBH", KEY_HURT_LEFT));
        helicopter.setAnimation(Actor.Activity.DIE_RIGHT, getAnimation("CBH", KEY_DIE_RIGHT));
        helicopter.setAnimation(Actor.Activity.DIE_LEFT, getAnimation("CBH", KEY_DIE_LEFT));
        helicopter.setAnimation(Actor.Activity.DUCK_RIGHT, getAnimation("CBH", KEY_DUCK_RIGHT));
        helicopter.setAnimation(Actor.Activity.DUCK_LEFT, getAnimation("CBH", KEY_DUCK_LEFT));
    }

    /**
     * Sets up plain ammo from prefix "AM". It assigns one flight animation to the idle, move and
     * upward activities, and one impact animation to the die activities.
     */
    public static void bullet(Ammo ammo) {
        // Both animations are looked up once and the same instance is reused across activities and
        // across every ammo object set up this way. Any change to one of these Animation objects,
        // such as its play mode, is seen by all of them.
        Animation bulletAnimation = getAnimation("AM", KEY_BULLET);
        Animation bulletExplosionAnimation = getAnimation("AM", KEY_BULLET_EXPLOSION);
        ammo.setAnimation(Actor.Activity.IDLE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.IDLE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.MOVE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.MOVE_LEFT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.UPWARD_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.UPWARD_LEFT, bulletAnimation);
        // The die activities carry the impact animation, so a projectile shows its explosion when
        // its owner switches it to a die state.
        ammo.setAnimation(Actor.Activity.DIE_RIGHT, bulletExplosionAnimation);
        ammo.setAnimation(Actor.Activity.DIE_LEFT, bulletExplosionAnimation);
    }

    /**
     * Same assignments as bullet(), read from prefix "AH". Its flight region is h_bullet, with the
     * shared explosion.
     */
    public static void hBullet(Ammo ammo) {
        Animation bulletAnimation = getAnimation("AH", KEY_BULLET);
        Animation bulletExplosionAnimation = getAnimation("AH", KEY_BULLET_EXPLOSION);
        ammo.setAnimation(Actor.Activity.IDLE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.IDLE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.MOVE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.MOVE_LEFT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.UPWARD_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.UPWARD_LEFT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.DIE_RIGHT, bulletExplosionAnimation);
        ammo.setAnimation(Actor.Activity.DIE_LEFT, bulletExplosionAnimation);
    }

    /**
     * Same assignments as bullet(), read from prefix "AL". Its flight region is l_bullet.
     */
    public static void lBullet(Ammo ammo) {
        Animation bulletAnimation = getAnimation("AL", KEY_BULLET);
        Animation bulletExplosionAnimation = getAnimation("AL", KEY_BULLET_EXPLOSION);
        ammo.setAnimation(Actor.Activity.IDLE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.IDLE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.MOVE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.MOVE_LEFT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.UPWARD_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.UPWARD_LEFT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.DIE_RIGHT, bulletExplosionAnimation);
        ammo.setAnimation(Actor.Activity.DIE_LEFT, bulletExplosionAnimation);
    }

    /**
     * Same assignments as bullet(), read from prefix "AE". Its flight region is e_bullet.
     */
    public static void eBullet(Ammo ammo) {
        Animation bulletAnimation = getAnimation("AE", KEY_BULLET);
        Animation bulletExplosionAnimation = getAnimation("AE", KEY_BULLET_EXPLOSION);
        ammo.setAnimation(Actor.Activity.IDLE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.IDLE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.MOVE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.MOVE_LEFT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.UPWARD_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.UPWARD_LEFT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.DIE_RIGHT, bulletExplosionAnimation);
        ammo.setAnimation(Actor.Activity.DIE_LEFT, bulletExplosionAnimation);
    }

    /**
     * Same assignments as bullet(), read from the ammo prefix "AR". Its flight region is the
     * rocket.
     */
    public static void rBullet(Ammo ammo) {
        Animation bulletAnimation = getAnimation("AR", KEY_BULLET);
        Animation bulletExplosionAnimation = getAnimation("AR", KEY_BULLET_EXPLOSION);
        ammo.setAnimation(Actor.Activity.IDLE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.IDLE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.MOVE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.MOVE_LEFT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.UPWARD_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.UPWARD_LEFT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.DIE_RIGHT, bulletExplosionAnimation);
        ammo.setAnimation(Actor.Activity.DIE_LEFT, bulletExplosionAnimation);
    }

    /**
     * Same assignments as bullet(), read from prefix "AF". It has the faster 0.1-second flight
     * entry and its own explosion region.
     */
    public static void fBullet(Ammo ammo) {
        Animation bulletAnimation = getAnimation("AF", KEY_BULLET);
        Animation bulletExplosionAnimation = getAnimation("AF", KEY_BULLET_EXPLOSION);
        ammo.setAnimation(Actor.Activity.IDLE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.IDLE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.MOVE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.MOVE_LEFT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.UPWARD_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.UPWARD_LEFT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.DIE_RIGHT, bulletExplosionAnimation);
        ammo.setAnimation(Actor.Activity.DIE_LEFT, bulletExplosionAnimation);
    }

    /**
     * Grenade setup from prefix "AG". Unlike the other ammo, it also assigns the jump activities.
     */
    public static void grenade(Ammo ammo) {
        Animation bulletAnimation = getAnimation("AG", KEY_BULLET);
        Animation bulletExplosionAnimation = getAnimation("AG", KEY_BULLET_EXPLOSION);
        ammo.setAnimation(Actor.Activity.IDLE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.IDLE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.MOVE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.MOVE_LEFT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.UPWARD_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.UPWARD_LEFT, bulletAnimation);
        // Only grenade() maps the jump activities to the flight animation, so a grenade keeps its
        // image while in a jump state.
        ammo.setAnimation(Actor.Activity.JUMP_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.JUMP_LEFT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.DIE_RIGHT, bulletExplosionAnimation);
        ammo.setAnimation(Actor.Activity.DIE_LEFT, bulletExplosionAnimation);
    }

    /**
     * Helicopter ammo reads the "BLT" and "BLTX" entries under prefix "CHC". It adds the fall
     * activities, so the bomb keeps its flight image while in a fall state.
     */
    public static void heliBullet(HelicopterAmmo ammo) {
        Animation bulletAnimation = getAnimation("CHC", KEY_BULLET);
        Animation bulletExplosionAnimation = getAnimation("CHC", KEY_BULLET_EXPLOSION);
        ammo.setAnimation(Actor.Activity.IDLE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.IDLE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.MOVE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.MOVE_LEFT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.UPWARD_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.UPWARD_LEFT, bulletAnimation);
        // Fall is assigned for both directions here, as it is for the tank cannon ammo and the
        // boss missile.
        ammo.setAnimation(Actor.Activity.FALL_LEFT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.FALL_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.DIE_RIGHT, bulletExplosionAnimation);
        ammo.setAnimation(Actor.Activity.DIE_LEFT, bulletExplosionAnimation);
    }

    /**
     * Tank cannon ammo reads the "CTKC" ammo entries: cannon_bullet for flight and the shared
     * explosion for impact. It assigns the same set of activities as heliBullet().
     */
    public static void tankCannonBullet(TankCannonAmmo ammo) {
        Animation bulletAnimation = getAnimation("CTKC", KEY_BULLET);
        Animation bulletExplosionAnimation = getAnimation("CTKC", KEY_BULLET_EXPLOSION);
        ammo.setAnimation(Actor.Activity.IDLE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.IDLE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.MOVE_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.MOVE_LEFT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.UPWARD_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.UPWARD_LEFT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.FALL_LEFT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.FALL_RIGHT, bulletAnimation);
        ammo.setAnimation(Actor.Activity.DIE_RIGHT, bulletExplosionAnimation);
        ammo.setAnimation(Actor.Activity.DIE_LEFT, bulletExplosionAnimation);
    }

    /**
     * Boss missile setup. It builds the "CBH_MISSILE" prefix exactly as load() did, and it maps
     * fall activities as the heli and cannon ammo do.
     */
    public static void bossHeliMissile(BossHeliMissileChaser chaser) {
        // Because the flight and impact entries hold the same region, switching to a die activity
        // changes the animation instance and its timing but not the image shown.
        Animation bulletAnimation = getAnimation("CBH" + "_MISSILE", KEY_BULLET);
        Animation bulletExplosionAnimation = getAnimation("CBH" + "_MISSILE", KEY_BULLET_EXPLOSION);
        chaser.setAnimation(Actor.Activity.IDLE_RIGHT, bulletAnimation);
        chaser.setAnimation(Actor.Activity.IDLE_RIGHT, bulletAnimation);
        chaser.setAnimation(Actor.Activity.MOVE_RIGHT, bulletAnimation);
        chaser.setAnimation(Actor.Activity.MOVE_LEFT, bulletAnimation);
        chaser.setAnimation(Actor.Activity.UPWARD_RIGHT, bulletAnimation);
        chaser.setAnimation(Actor.Activity.UPWARD_LEFT, bulletAnimation);
        chaser.setAnimation(Actor.Activity.FALL_LEFT, bulletAnimation);
        chaser.setAnimation(Actor.Activity.FALL_RIGHT, bulletAnimation);
        chaser.setAnimation(Actor.Activity.DIE_RIGHT, bulletExplosionAnimation);
        chaser.setAnimation(Actor.Activity.DIE_LEFT, bulletExplosionAnimation);
    }
}
