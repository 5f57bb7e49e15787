/*
 * Plays level 1 through GameRig with a spied desktop launcher as host, so the level callbacks it
 * receives can be verified. Each test boots, gives the host the booted game and starts a level,
 * then presses the on-screen pad and buttons or moves the player directly, running frames until a
 * state appears. Tests cover movement and weapons, death by falling or by damage, the spawner's
 * waves, items, completion with score and unlock, the game-over choices and pause.
 */
package com.syvalin.mf.desktop;

import static com.syvalin.mf.asset.Assets.*;
import static com.syvalin.mf.main.MyGame.*;
import static com.syvalin.mf.main.PlayLifecycle.States.*;
import static com.syvalin.mf.ui.GameRig.*;
import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.syvalin.mf.main.Text;
import com.syvalin.mf.main.object.CameraActor;
import com.syvalin.mf.main.object.character.Army;
import com.syvalin.mf.main.object.character.Player;
import com.syvalin.mf.main.object.item.GrenadeAmmoItem;
import com.syvalin.mf.main.object.item.HmgAmmoItem;
import com.syvalin.mf.main.object.sceneplatform.EnemySpawner;
import com.syvalin.mf.main.object.weapon.Ammo;
import com.syvalin.mf.main.object.weapon.Grenade;
import com.syvalin.mf.main.object.weapon.HmgWeapon;
import com.syvalin.mf.main.object.weapon.Weapon;
import com.syvalin.mf.main.ui.Stars;
import com.syvalin.mf.pref.Pref;
import com.syvalin.mf.ui.GameRig;
import com.syvalin.mf.ui.View;
import com.syvalin.mf.world.Actor;
import com.syvalin.mf.world.Item;
import java.util.*;
import org.junit.Test;

/** On the real levels: play, enemies, weapons and items, completed, game over, pause. */
public class PlayJobsTest {
    /**
     * A spy keeps the launcher's real behaviour while recording each host call.
     */
    DesktopLauncher host = spy(new DesktopLauncher());

    void start(int level) {
        boot(host);
        host.game = game;
        GameRig.start(level);
    }

    static void hold(View v, int n) {
        down(v, 0);
        frames(n);
        up(v, 0);
    }

    /**
     * Waits up to 200 frames for the play state to become GAMEOVER.
     */
    static void die() {
        teleport(player().x, -20); // into the pit below the ground
        until(() -> play().getState() == GAMEOVER, 200);
    }

    @Test
    public void gamepadMovesJumpsDucksAimsAttacksAndThrows() {
        start(1);
        Player p = player();
        // The HUD shows three health at the start.
        assertNotNull("HUD health", text("x3"));
        down(find("btn_shoot"), 1);
        // Holding shoot must put ammo into the world within 40 frames.
        until(() -> count(Ammo.class) > 0, 40);
        up(find("btn_shoot"), 1);
        tap(find("btn_grenade"));
        frames(1);
        assertEquals(1, count(Grenade.class));
        // One grenade thrown leaves x14.
        assertNotNull("HUD grenades", text("x14"));

        float x0 = p.x, cam0 = game.worldCamera.position.x, ground = p.y;
        // 250 held frames walk the player right with the camera following; a frame after release
        // it stops.
        hold(find("btn_nav_h"), 250);
        assertTrue(p.x > x0 + 30);
        assertTrue("camera follows", game.worldCamera.position.x > cam0 + 5);
        frames(1);
        assertTrue(p.isStop());
        // The left arrow is the pad button drawn with the flipped region, so it is found by that
        // region.
        hold(find(getTextureRegionFlipX("btn_nav_h")), 2);
        assertTrue(p.isMoveLeft());
        frames(1);

        // A one-frame press starts a jump; the player lands within 120 frames at the same height,
        // give or take 0.1.
        hold(find("btn_nav_v"), 1);
        frames(10);
        assertTrue(p.isJump() && p.y > ground + 1);
        until(p::isStop, 120);
        assertEquals(ground, p.y, 0.1f);

        // Ducking lowers the height; a tap on the flipped vertical button stands up again, and
        // holding it aims upward until release.
        float h = p.height;
        tap(find(getTextureRegionFlipY("btn_nav_v")));
        assertTrue(p.isDuck() && p.height < h);
        View aim = find(getTextureRegionFlipX("btn_nav_v"));
        tap(aim);
        assertTrue(p.isStop() && p.height == h);
        down(aim, 0);
        assertTrue(p.isUpward());
        up(aim, 0);
        assertTrue(p.isStop());

        // Standing on the second soldier, shooting must hurt it within 20 frames, as a stab.
        Army soldier = soldiers().get(1);
        teleport(soldier.x, soldier.y);
        down(find("btn_shoot"), 1);
        until(() -> soldier.getHealthAmount() < 3, 20);
        assertTrue("stabs close up", p.isAttack());
    }

    @Test
    public void fallingIntoAPitOrLosingAllHealthKills() {
        start(1);
        // Two frames below the ground are enough to kill.
        teleport(150, -20);
        frames(2);
        assertTrue(player().isDead());

        play().restartGame();
        Player p = player();
        // The second hit lands within the immunity from the first, so health falls only from 3 to
        // 2; after 190 frames the immunity has ended and 2 damage kills.
        p.injures(1);
        p.injures(1);
        assertEquals("3 s immune after a hit", 2, p.getHealthAmount());
        frames(190);
        p.injures(2);
        frames(1);
        assertTrue(p.isDead());
    }

    @Test
    public void spawnerLocksTheCameraSendsItsWavesAndUnlocksWhenAllAreDead() {
        start(1);
        // Long immortality keeps the player alive through the waves.
        player().setImmortal(1000);
        List<Army> levelSoldiers = soldiers();
        // Reaching x 222 starts the spawner, which locks the camera.
        teleport(222, 5);
        frames(2);
        CameraActor cam = world().getCamAct();
        assertTrue(cam.isLocked());
        Army first = null;
        // Keeps the last soldier in list order beyond x 250, one that has just entered.
        for (Army a : soldiers())
            first = a.x > 250 ? a : first;
        float x = first.x;
        frames(60);
        assertTrue("enters at the right edge, walks left", x > 250 && first.x < x - 2);

        EnemySpawner esp = spawner();
        Set<Actor> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        // Every frame injures each soldier by 10 until the spawner leaves the back scene, within
        // 4000 frames; the identity set counts distinct soldiers, and once those present before
        // are removed, 20 spawned ones remain.
        until(() -> {
            for (Army a : soldiers()) {
                seen.add(a);
                a.injures(10);
            }
            return !world().backScene.contains(esp, true);
        }, 4000);
        seen.removeAll(levelSoldiers);
        assertEquals(20, seen.size());
        assertFalse(cam.isLocked());
        frames(2);
        assertNotNull("GO sign", find("go_sign"));
        // items.peek() is the last item added: an HmgAmmoItem past x 200.
        Item bonus = world().items.peek();
        assertTrue(bonus instanceof HmgAmmoItem && bonus.x > 200);
    }

    @Test
    public void itemsHealLoadAndSwitchWeaponsAndAnEmptyWeaponFallsBack() {
        start(1);
        Player p = player();
        p.injures(1);
        teleport(100.6f, 7.5f); // onto the box, where the health item hangs
        frames(2);
        // The health item gives back the one health lost.
        assertEquals(3, p.getHealthAmount());
        // At x 112 the ammo item switches the player to HmgWeapon with 200 rounds.
        teleport(112, 5);
        frames(2);
        assertTrue(p.getWeapon() instanceof HmgWeapon);
        assertEquals(200, p.getWeapon().getAmountOfAmmo());
        assertNotNull("HUD ammo", text("x200"));
        assertEquals("both picked up", 0, world().items.size);

        // With one round left, shooting empties HmgWeapon and the player falls back to the plain
        // Weapon class within 60 frames.
        p.getWeapon().setAmmo(1);
        down(find("btn_shoot"), 0);
        until(() -> p.getWeapon().getClass() == Weapon.class, 60);
        up(find("btn_shoot"), 0);
        // One throw takes the grenades from 15 to 14; the added item gives one back.
        tap(find("btn_grenade"));
        world().addItem(new GrenadeAmmoItem(p.x, p.y, 1, 1));
        frames(2);
        assertEquals(15, p.getGrenadeHolder().getAmountOfAmmo());
    }

    @Test
    public void finishingScoresUnlocksAndGoesOnToTheNextLevelOrTheMenu() {
        start(1);
        List<Army> s = soldiers();
        // Two of three soldiers killed gives a score of 2, and the visible Stars views make
        // exactly two region draws.
        assertEquals(3, s.size());
        s.get(0).die();
        s.get(1).die();
        finish();
        verify(host).onLevelCompleted();
        assertTrue(Pref.isLevelAvailable(2));
        assertEquals("two of three soldiers", 2, Pref.getScore(1));
        Batch b = mock(Batch.class);
        for (View v : views())
            if (v instanceof Stars && !v.isHidden())
                v.draw(b, 0);
        verify(b, times(2)).draw(any(com.badlogic.gdx.graphics.g2d.TextureRegion.class), anyFloat(), anyFloat(), anyFloat(), anyFloat());

        Player before = player();
        // On level 31, next goes to 32, which the rest of the test treats as the last level: its
        // finish dialog has only the menu button.
        Pref.setCurrentLevel(31);
        tap(find("btn_bg_dark", 0)); // next
        assertEquals(32, Pref.getCurrentLevel());
        assertEquals(PLAY, play().getState());
        assertNotSame(before, player());
        assertNull("dialog closed", find("btn_bg_dark"));
        finish();
        assertEquals("next is hidden on the last level", 1, buttons());
        tap(find("btn_bg_dark", 0)); // menu
        reach(SCREEN_INTRSL);
    }

    /**
     * Counts dark buttons by index until find returns null: three on game over, one on the last
     * level's finish dialog.
     */
    static int buttons() {
        int n = 0;
        while (find("btn_bg_dark", n) != null)
            n++;
        return n;
    }

    @Test
    public void gameOverRevivesWithAnAdRestartsOrLeaves() {
        start(1);
        Player p = player();
        // Standing at x 150 first gives the revive a place to return to.
        teleport(150, 5);
        frames(5);
        die();
        verify(host).onLevelFailed();
        assertEquals(3, buttons());
        // The third button revives; without a loaded ad it logs videoNotReady and stays in
        // GAMEOVER.
        View revive = find("btn_bg_dark", 2);
        tap(revive);
        verify(Gdx.app).log("MF", Text.videoNotReady);
        assertEquals(GAMEOVER, play().getState());

        // Once the ad is marked loaded, the revive brings the player back alive and immune, with
        // the controls shown again.
        host.rewardedVideoAdLoaded = true;
        tap(revive);
        frames(1);
        assertEquals(PLAY, play().getState());
        assertFalse(p.isDead());
        assertTrue("revived where it last stood", p.y > 4 && p.x == 150);
        assertTrue(p.isImmortal());
        assertNotNull("controls back", find("btn_shoot"));

        die();
        tap(find("btn_bg_dark", 0)); // restart
        assertEquals(PLAY, play().getState());
        // Restart builds a new player.
        assertNotSame(p, player());
        assertFalse(player().isDead());
        die();
        tap(find("btn_bg_dark", 1)); // menu
        reach(SCREEN_INTRSL);
    }

    @Test
    public void pauseFreezesTheWorldUntilResumedOrLeftForTheMenu() {
        start(1);
        hold(find("btn_nav_v"), 1); // jump
        frames(5);
        tap(find("pause_btn"));
        assertEquals(PAUSE, play().getState());
        verify(host).onPauseLevel();
        assertNull("controls hidden", find("btn_shoot"));
        // While paused, 30 frames leave the jumping player's y unchanged; one frame after resume
        // it moves.
        float y = player().y;
        frames(30);
        assertEquals(y, player().y, 0);
        tap(find("btn_bg_dark", 0)); // resume
        assertEquals(PLAY, play().getState());
        frames(1);
        assertNotEquals(y, player().y);
        assertNotNull(find("btn_shoot"));
        tap(find("pause_btn"));
        tap(find("btn_bg_dark", 1)); // menu
        reach(SCREEN_INTRSL);
    }
}
