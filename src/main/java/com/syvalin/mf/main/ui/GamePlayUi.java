/*
 * Builds and runs the in-game overlay: the on-screen gamepad, a heads-up bar for health, weapon
 * ammo and grenades, a pause button, an animated go sign, and the pause, game-over and
 * level-completed dialogs. Each frame, update refreshes the HUD and reads which buttons are held
 * while the play state is PLAY. It maps those held buttons onto player actions according to the
 * player's current movement state, and the touch listeners handle single press and release events.
 * update and pause also move the shared PlayLifecycle state out of PLAY, hiding the controls and
 * showing the matching dialog, while playMode undoes this.
 */
package com.syvalin.mf.main.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.game.Cells;
import com.syvalin.mf.game.MotionFx;
import com.syvalin.mf.lifecycle.MainGame;
import com.syvalin.mf.main.AudioPlayer;
import com.syvalin.mf.main.PlayLifecycle;
import com.syvalin.mf.main.object.character.Player;
import com.syvalin.mf.pref.Pref;
import com.syvalin.mf.ui.TouchListener;
import com.syvalin.mf.ui.View;
import com.syvalin.mf.ui.ViewGroup;
import com.syvalin.mf.ui.widget.Button;
import com.syvalin.mf.ui.widget.TextView;
import com.syvalin.mf.util.DelayTime;

public class GamePlayUi extends ViewGroup {

	/**
	 * Read by the HUD refreshers, the control polling and every touch listener at call time, so
	 * setPlayer takes effect on the next frame; only the weapon icon needs playMode or a weapon
	 * change to catch up.
	 */
	private Player player;
	private MainGame main;
	private PlayLifecycle play;

	private GameOverDialog gameOverView;
	private LevelCompletedDialog levelCompletedView;

	private Button btnLeft, btnRight, btnJump, btnAttack, btnUp, btnDown,
	     changeWeaponBtn, btnGrenade, pause;

	private PauseDialog pauseView;

	private View weaponAmmoHud, hpHud, grenadeHud;

	private TextView hpHudText, weaponAmmoHudText, grenadeHudText;

	private View hudBg, goSign;

	/**
	 * A 20 by 20 grid over the UI size; its cell height sets the HUD scale in initializeHud, so
	 * cells.set must run before that method.
	 */
	private Cells cells;

	private MotionFx gsMfx;

	/**
	 * Started by showGoSign and stepped in updateHud; the go sign is visible and animated only
	 * while it runs, and playMode stops it.
	 */
	private DelayTime goSignTimer;

	/**
	 * initializeHud reads the player's weapon and grenade holder, so play.getPlayer() must already
	 * return a Player that has both.
	 */
	public GamePlayUi(MainGame main, PlayLifecycle play) {
		this.main = main;
		this.play = play;
		player = (Player) play.getPlayer();

		setCamera(main.uiCamera);

		cells = new Cells();
		cells.set(main.size.uiWidth, main.size.uiHeight, 20, 20);

		pauseView = new PauseDialog(this, main, this.play);

		gameOverView = new GameOverDialog(this, main, this.play);

		levelCompletedView = new LevelCompletedDialog(this, main, this.play);

		initializeGamepad();
		initializeHud();
	}

	public void setPlayer(Player player) {
		this.player = player;
	}

	/**
	 * hideControlAndHud(false) also unhides the go sign, but with the timer stopped the next
	 * updateHud hides it again.
	 */
	public void playMode() {
		hideControlAndHud(false);
		pauseView.hide();
		gameOverView.hide();
		levelCompletedView.hide();

		weaponAmmoHud.setImage(player.getWeapon().getIcon());

		if (goSignTimer.isRunning()) {
			goSignTimer.stop();
		}

	}

	/**
	 * Sizes are fractions of the UI width; with a width of 800, nav buttons are 68, action buttons
	 * 80 and padding 16, giving left at x 16, the up and down column at x 84 and right at x 152 as
	 * a cross. Left and right get no listener because updatePlayerControl polls their isTouched
	 * state each frame.
	 */
	protected void initializeGamepad() {
		float h = main.size.uiHeight, w = main.size.uiWidth;
		float btnSizeNav = 0.085f * w, btnSizeAction = 0.1f * w, padding = 0.02f * w, tempPadding = 0, vSpace = h * 0.01f;

		btnLeft = new Button();
		btnLeft.setImage(Assets.getTextureRegionFlipX("btn_nav_h"));
		btnLeft.setImagePressed(Assets.getTextureRegionFlipX("btn_nav_h_pressed"));
		btnLeft.setSize(btnSizeNav, btnSizeNav);
		btnLeft.setPosition(padding, btnSizeNav * 0.6f + vSpace);
		addView(btnLeft);

		btnRight = new Button();
		btnRight.setImage(Assets.getTextureRegion("btn_nav_h"));
		btnRight.setImagePressed(Assets.getTextureRegion("btn_nav_h_pressed"));
		btnRight.setSize(btnSizeNav, btnSizeNav);
		btnRight.setPosition(
		     padding + btnSizeNav * 2 + tempPadding * 2,
		     btnSizeNav * 0.6f + vSpace);
		addView(btnRight);

		btnUp = new Button();
		btnUp.setImage(Assets.getTextureRegionFlipX("btn_nav_v"));
		btnUp.setImagePressed(Assets.getTextureRegionFlipX("btn_nav_v_pressed"));
		btnUp.setSize(btnSizeNav, btnSizeNav);
		btnUp.setPosition(padding + btnSizeNav + tempPadding, btnSizeNav * 1.2f
		     + vSpace);
		addView(btnUp);
		btnUp.setTouchListener(new UpTouch());

		btnDown = new Button();
		btnDown.setImage(Assets.getTextureRegionFlipY("btn_nav_v"));
		btnDown.setImagePressed(Assets.getTextureRegionFlipY("btn_nav_v_pressed"));
		btnDown.setSize(btnSizeNav, btnSizeNav);
		btnDown.setPosition(padding + btnSizeNav + tempPadding, vSpace);
		addView(btnDown);
		btnDown.setTouchListener(new DownTouch());

		btnJump = new Button();
		btnJump.setImage(Assets.getTextureRegion("btn_nav_v"));
		btnJump.setImagePressed(Assets.getTextureRegion("btn_nav_v_pressed"));
		btnJump.setSize(btnSizeAction, btnSizeAction);
		// Jump sits one action button plus one padding to the left of attack, so both fit inside
		// the bottom-right corner.
		btnJump.setPosition(main.size.uiWidth - padding * 2 - btnSizeAction * 2,
		     padding);
		addView(btnJump);
		btnJump.setTouchListener(new JumpTouch());

		btnAttack = new Button();
		btnAttack.setImage(Assets.getTextureRegion("btn_shoot"));
		btnAttack.setImagePressed(Assets.getTextureRegion("btn_shoot_pressed"));
		btnAttack.setSize(btnSizeAction, btnSizeAction);
		btnAttack.setPosition(main.size.uiWidth - padding - btnSizeAction,
		     padding * 2.5f);
		addView(btnAttack);
		btnAttack.setTouchListener(new AttackTouch());

		//grenade
		float grenadeBtnSize = btnSizeNav * 0.8f;
		// Grenade is right-aligned above the attack button, and the weapon change button stacks
		// one grenade size plus padding above it.
		float grenadeBtnX = w - padding - grenadeBtnSize, grenadeBtnY = padding
		     + btnSizeAction + padding * 2;
		btnGrenade = new Button();
		btnGrenade.setImage(Assets.getTextureRegion("btn_grenade"));
		btnGrenade.setImagePressed(Assets.getTextureRegion("btn_grenade_pressed"));
		btnGrenade.setSize(grenadeBtnSize, grenadeBtnSize);

		btnGrenade.setPosition(grenadeBtnX, grenadeBtnY);

		addView(btnGrenade);
		btnGrenade.setTouchListener(new GrenadeTouch());

		changeWeaponBtn = new Button();
		changeWeaponBtn.setImage(Assets.getTextureRegion("btn_change"));
		changeWeaponBtn.setImagePressed(Assets
		     .getTextureRegion("btn_change_pressed"));
		changeWeaponBtn.setSize(grenadeBtnSize, grenadeBtnSize);

		changeWeaponBtn
		     .setPosition(grenadeBtnX, grenadeBtnY + grenadeBtnSize + padding);

		addView(changeWeaponBtn);
		changeWeaponBtn.setTouchListener(new ChangeWeaponTouch());
	}

	protected void initializeHud() {

		// Everything in the bar scales from 1.5 cell heights, and text is a quarter of the icon
		// height.
		float hudSize = cells.getCellHeight() * 1.5f, textSize = hudSize * 0.25f;
		Color hudTextColor = Color.GOLDENROD;
		float w = main.size.uiWidth, h = main.size.uiHeight, padding = hudSize * 0.5f;

		hudBg = new View();
		hudBg.setImage(Assets.getTextureRegion("black_trans_bg"));
		hudBg.setPosition(0, main.size.uiHeight - hudSize * 1.5f);
		hudBg.setSize(hudSize * 6, hudSize * 1.5f);
		addView(hudBg);

		hpHud = new View();
		hpHud.setImage(Assets.getTextureRegion("heart_ic"));
		hpHud.setSize(hudSize, hudSize);

		// Centres the icon vertically in the 1.5-high bar: bar y plus 0.75 minus 0.5 hudSize, that
		// is 0.25 hudSize above the bar's bottom.
		Vector2 hpHudPos = new Vector2(hudSize * 0.2f,
		     ((hudSize * 1.5f) * 0.5f) - (hudSize * 0.5f) + hudBg.y);
		hpHud.setPosition(hpHudPos);
		addView(hpHud);

		// Placeholder only; refreshHpHud overwrites it with "x" and the real health on the first
		// PLAY frame.
		hpHudText = new TextView(Integer.toString(3));
		hpHudText.setColor(hudTextColor);
		hpHudText.setFontHeight(textSize);
		hpHudText.setPosition(hpHud.x + hpHud.width * 1.1f, hpHud.y);
		addView(hpHudText);

		weaponAmmoHud = new View();
		weaponAmmoHud.setImage(player.getWeapon().getIcon());
		weaponAmmoHud.setSize(hudSize, hudSize);

		// Each icon starts two hudSize to the right of the one before, and each text starts at 1.1
		// icon widths so it clears its icon.
		Vector2 weaponAmmoHudPos = new Vector2(hpHud.x + (hudSize * 2), hpHud.y);
		weaponAmmoHud.setPosition(weaponAmmoHudPos);
		addView(weaponAmmoHud);

		weaponAmmoHudText = new TextView(Integer.toString(player.getWeapon()
		     .getAmountOfAmmo()));
		weaponAmmoHudText.setColor(hudTextColor);
		weaponAmmoHudText.setFontHeight(textSize);
		weaponAmmoHudText.setPosition(
		     weaponAmmoHud.x + weaponAmmoHud.width * 1.1f, weaponAmmoHud.y);
		addView(weaponAmmoHudText);

		grenadeHud = new View();
		grenadeHud.setImage(player.getGrenadeHolder().getIcon());
		grenadeHud.setSize(hudSize, hudSize);

		Vector2 grenadeHudPos = new Vector2(weaponAmmoHud.x + (hudSize * 2),
		     weaponAmmoHud.y);
		grenadeHud.setPosition(grenadeHudPos);
		addView(grenadeHud);

		grenadeHudText = new TextView(Integer.toString(player.getGrenadeHolder()
		     .getAmountOfAmmo()));
		grenadeHudText.setColor(hudTextColor);
		grenadeHudText.setFontHeight(textSize);
		grenadeHudText.setPosition(grenadeHud.x + grenadeHud.width * 1.1f,
		     grenadeHud.y);
		addView(grenadeHudText);

		pause = new Button();
		pause.setImage(Assets.getTextureRegion("pause_btn"));
		// Square of hudSize, inset 1.5 hudSize from the right and top edges, level with the bar.
		pause.set(main.size.uiWidth - hudSize * 1.5f,
		     main.size.uiHeight - hudSize * 1.5f, hudSize, hudSize);
		pause.setTouchListener(new PauseTouch());
		addView(pause);

		// Placed at the right edge, half way up the screen; padding here is half a hudSize, not
		// the gamepad padding.
		float goSignSize = h * 0.075f, goSignX = w - goSignSize - padding, goSignY = h * 0.5f;
		goSign = new View();
		goSign.setImage(Assets.getTextureRegion("go_sign"));
		goSign.setSize(goSignSize, goSignSize);
		goSign.setPosition(goSignX, goSignY);

		Rectangle goSignR = new Rectangle(goSignX, goSignY, goSignSize, goSignSize);

		// The bubble range is plus or minus 5% of the sign size with a 0.5% step; with a sign size
		// of 36 that is plus or minus 1.8 in steps of 0.18. updateHud copies the effect's
		// rectangle into the sign each frame.
		gsMfx = new MotionFx(goSignR);
		gsMfx.bubble.setMinValue(-(goSignSize * 0.05f));
		gsMfx.bubble.setMaxValue(goSignSize * 0.05f);
		gsMfx.bubble.setDelta(goSignSize * 0.005f);

		goSignTimer = new DelayTime();

		addView(goSign);

	}

	public void pause() {
		// Guarded so that a tap during game over, completion or an existing pause does nothing.
		if (play.getState() == PlayLifecycle.States.PLAY) {
			play.setState(PlayLifecycle.States.PAUSE);

			pauseView.show();
			hideControlAndHud(true);
		}
	}

	public void showGoSign(float duration) {
		goSignTimer.start(duration);
	}

	/**
	 * Polled every PLAY frame. From a stop the else-if chain gives right priority over left and
	 * left over jump, and attack is checked separately in every state.
	 */
	public void updatePlayerControl() {
		if (play.getState() == PlayLifecycle.States.PLAY) {
			if (player.isStop()) {
				if (btnRight.isTouched()) {
					player.moveRight();
				}
				else if (btnLeft.isTouched()) {
					player.moveLeft();
				}
				else if (btnJump.isTouched()) {
					player.jump();
				}

				if (btnAttack.isTouched()) {
					player.actionAttack();
				}
			}
			else if (player.isMoveLeft()) {
				if (!btnLeft.isTouched()) {
					player.stop();
				}

				if (btnJump.isTouched()) {
					player.jump();
				}

				if (btnAttack.isTouched()) {
					player.actionAttack();
				}
			}
			else if (player.isMoveRight()) {
				if (!btnRight.isTouched()) {
					player.stop();
				}

				if (btnJump.isTouched()) {
					player.jump();
				}

				if (btnAttack.isTouched()) {
					player.actionAttack();
				}
			}
			else if (player.isJump()) {

				// Airborne steering: with velX 0 and right held, velX becomes constVelX. On later
				// frames velX is already positive, so it is not set again. Releasing both buttons
				// zeroes it, and holding both gives right.
				if (btnRight.isTouched() && player.getVelX() <= 0) {
					player.setVelX(player.constVelX);
				}
				else if (btnLeft.isTouched() && player.getVelX() >= 0) {
					player.setVelX(-player.constVelX);
				}
				else if (!btnLeft.isTouched() && !btnRight.isTouched()
				     && player.getVelX() != 0) {

					player.setVelX(0);
				}

				if (btnAttack.isTouched()) {
					player.actionAttack();
				}

			}
			else if (player.isFall()) {

				if (btnRight.isTouched() && player.getVelX() <= 0) {
					player.setVelX(player.constVelX);
				}
				else if (btnLeft.isTouched() && player.getVelX() >= 0) {
					player.setVelX(-player.constVelX);
				}
				else if (!btnLeft.isTouched() && !btnRight.isTouched()
				     && player.getVelX() != 0) {

					player.setVelX(0);
				}

				if (btnAttack.isTouched()) {
					player.actionAttack();
				}
			}
			else if (player.isDuck()) {
				// Pressing left, right or jump while ducking stands the player up. The height must
				// be restored here, just as UpTouch does, to match the shrinkToDuckHeight call in
				// DownTouch.
				if (btnLeft.isTouched() || btnRight.isTouched()
				     || btnJump.isTouched()) {
					player.stop();
					player.restoreFullHeight();
				}

				if (btnAttack.isTouched()) {
					player.actionAttack();
				}
			}
			else if (player.isUpward()) {

				// Any movement button ends the upward pose by returning to stop; the height is
				// left as it is.
				if (btnLeft.isTouched() || btnRight.isTouched()
				     || btnJump.isTouched()) {
					player.stop();
				}

				if (btnAttack.isTouched()) {
					player.actionAttack();
				}
			}
		}

	}

	public void updateHud(float delta) {
		refreshHpHud();

		refreshAmmoHud();

		refreshGrenadeHud();

		// The text was already refreshed above, so the default weapon's count appears on the next
		// frame.
		if (!player.getWeapon().ammoAvailable()
		     && !player.getWeapon().infiniteAmmo()) {
			player.setDefaultWeapon();
		}

		goSignTimer.step(delta);

		if (goSignTimer.isRunning()) {
			if (goSign.isHidden()) {
				goSign.setHidden(false);
			}

			gsMfx.update();
			goSign.setPosition(gsMfx.getX(), gsMfx.getY());
			goSign.setSize(gsMfx.getWidth(), gsMfx.getHeight());
		}
		else if (!goSign.isHidden()) {
			goSign.setHidden(true);
		}

	}

	public void changeWeapon() {
		player.switchWeapon();
	}

	/**
	 * Infinite ammo shows "oo", otherwise "x" and the count, such as "x12".
	 */
	public void refreshAmmoHud() {
		if (player.isWeaponJustChanged()) {
			weaponAmmoHud.setImage(player.getWeapon().getIcon());
		}

		if (player.getWeapon().infiniteAmmo()) {
			weaponAmmoHudText.setText("oo");
		}
		else {
			weaponAmmoHudText.setText("x"
			     + Integer.toString(player.getWeapon().getAmountOfAmmo()));
		}
	}

	public void refreshGrenadeHud() {
		if (player.getGrenadeHolder().infiniteAmmo()) {
			grenadeHudText.setText("oo");
		}
		else {
			grenadeHudText.setText("x"
			     + Integer.toString(player.getGrenadeHolder().getAmountOfAmmo()));
		}
	}

	public void refreshHpHud() {
		hpHudText.setText("x" + Integer.toString(player.getHealthAmount()));
	}

	/**
	 * Dialogs are updated in every state so they keep animating after the game leaves PLAY, while
	 * the HUD and controls only run during PLAY.
	 */
	@Override
	public void update(float delta) {
		super.update(delta);

		if (play.getState() == PlayLifecycle.States.PLAY) {
			updateHud(delta);

			updatePlayerControl();
		}

		pauseView.update(delta);

		gameOverView.update(delta);

		levelCompletedView.update(delta);

		// Each transition checks for PLAY first, so it fires once; death waits until activityTime
		// exceeds 2 before showing the dialog.
		if (play.getState() == PlayLifecycle.States.PLAY && player.isDead()
		     && player.activityTime > 2) {
			play.setState(PlayLifecycle.States.GAMEOVER);
			hideControlAndHud(true);
			gameOverView.show();
		}

		if (play.getState() == PlayLifecycle.States.PLAY
		     && player.isMissionAccomplished()) {
			play.setState(PlayLifecycle.States.COMPLETED);

			// Progress only advances when the next level is still locked, so replaying an earlier
			// level leaves it unchanged.
			if (!Pref.isLevelAvailable(Pref.getCurrentLevel() + 1)) {
				Pref.incrementLevelProgress();
			}

			Pref.putScore(Pref.getCurrentLevel(), play.getScore());

			hideControlAndHud(true);
			levelCompletedView.show();
		}
	}

	/**
	 * Passing true hides and false shows every control and HUD view, the go sign included.
	 */
	public void hideControlAndHud(boolean boo) {
		btnLeft.setHidden(boo);
		btnRight.setHidden(boo);
		btnUp.setHidden(boo);
		btnDown.setHidden(boo);
		btnJump.setHidden(boo);
		btnAttack.setHidden(boo);
		// the weapon change button is always kept hidden
		changeWeaponBtn.setHidden(true);
		btnGrenade.setHidden(boo);
		pause.setHidden(boo);
		hpHud.setHidden(boo);
		weaponAmmoHud.setHidden(boo);
		grenadeHud.setHidden(boo);
		hpHudText.setHidden(boo);
		weaponAmmoHudText.setHidden(boo);
		grenadeHudText.setHidden(boo);
		hudBg.setHidden(boo);
		goSign.setHidden(boo);
	}

	/**
	 * Throws on press only; holding the button does nothing more.
	 */
	class GrenadeTouch implements TouchListener {
		@Override
		public void onTouchDown() {
			player.throwGrenade();
		}

		@Override
		public void onTouchUp() {
		}
	}

	class ChangeWeaponTouch implements TouchListener {
		@Override
		public void onTouchDown() {
			changeWeapon();
		}

		@Override
		public void onTouchUp() {
		}
	}

	/**
	 * Clicks on press and pauses on release.
	 */
	class PauseTouch implements TouchListener {

		@Override
		public void onTouchUp() {
			pause();
		}

		@Override
		public void onTouchDown() {
			AudioPlayer.playSound("click");
		}

	}

	/**
	 * Press leaves a stop for the upward pose, or stands up from a duck and restores the height;
	 * release ends the pose only if it is still upward.
	 */
	class UpTouch implements TouchListener {
		@Override
		public void onTouchUp() {
			if (player.isUpward()) {
				player.stop();
			}
		}

		@Override
		public void onTouchDown() {
			if (player.isStop()) {
				player.upward();
			}
			else if (player.isDuck()) {
				player.stop();
				player.restoreFullHeight();
			}
		}
	}

	class JumpTouch implements TouchListener {

		@Override
		public void onTouchUp() {
		}

		/**
		 * Only presses made while jumping or falling are forwarded; a jump from the ground comes
		 * from btnJump polling in updatePlayerControl.
		 */
		@Override
		public void onTouchDown() {
			if (player.isJump() || player.isFall()) {
				player.jump();
			}
		}
	}

	/**
	 * The start and stop calls bracket the press, alongside the actionAttack that
	 * updatePlayerControl calls each frame while the button is held.
	 */
	class AttackTouch implements TouchListener {
		@Override
		public void onTouchUp() {
			player.actionAttackStop();
		}

		@Override
		public void onTouchDown() {
			player.actionAttackStart();
		}
	}

	/**
	 * Ducking must always come with shrinkToDuckHeight, and every way out of a duck calls
	 * restoreFullHeight.
	 */
	class DownTouch implements TouchListener {
		@Override
		public void onTouchDown() {
			// Ducking is only allowed from a stop, and pressing down while upward simply returns
			// to a stop.
			if (player.isStop()) {
				player.duck();
				player.shrinkToDuckHeight();
			}
			else if (player.isUpward()) {
				player.stop();
			}
		}

		@Override
		public void onTouchUp() {
		}
	}
}
