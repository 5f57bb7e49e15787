/*
 * A game character built on Actor that tracks health, picks directional activities, resolves
 * contact with platforms and draws itself with breathing and dying effects. fitTexture must run
 * before update or draw, because it creates drawingState, which both of them read. Each frame,
 * update checks for death, advances the Actor, steps the injury delay, then recomputes the
 * breathing offsets and the drawing rectangle that draw renders. The collides overloads pass every
 * entity to collides(Entity), which routes platforms to handlers that set onTopStatus. Afterwards,
 * an idle or moving character that stood on nothing is switched to falling.
 */
package com.syvalin.mf.main.object;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.syvalin.mf.game.Collidable;
import com.syvalin.mf.game.Collision;
import com.syvalin.mf.game.Collision.Side;
import com.syvalin.mf.game.Injurable;
import com.syvalin.mf.main.object.character.Player;
import com.syvalin.mf.util.DelayTime;
import com.syvalin.mf.world.Actor;
import com.syvalin.mf.world.Entity;
import com.syvalin.mf.world.Item;
import com.syvalin.mf.world.Mob;
import com.syvalin.mf.world.MovingPlatform;
import com.syvalin.mf.world.Platform;
import com.syvalin.mf.world.ScenePlatform;

public class Char extends Actor implements Injurable, Collidable {

	// Drawing
	protected float originX, originY,
			scaleX, scaleY, rotation,
			r, g, b, alpha,
			maxAdditionalDW, maxAdditionalDH,
			additionalDrawHeight, additionalDrawWidth;

	/**
	 * Rectangle the sprite is drawn into; it is kept apart from the collision box (x, y, width,
	 * height) so the texture keeps its own proportions.
	 */
	protected Rectangle drawingState;

	/**
	 * Last spot where a Player stood idle on a platform that is neither Dangerous nor moving; set
	 * only in the two platform handlers below.
	 */
	public float lastStandX, lastStandY; 
	public boolean burnFlag;

	protected DelayTime injureDelay; // Prevents injury from occuring every frame.

	protected float injureDelayTime; 

	protected int healthAmount, maxHealthAmount;

	// Attack
	protected int attackValue;
	protected boolean actionAttckFlag,onTopStatus;

	// Visual
	protected float rotationVel, alphaVel;
	/**
	 * Per-frame growth steps for the breathing offsets; both are reset to 0 in fitTexture, so the
	 * offsets do not change until something sets these.
	 */
	float eHDelta, eWDelta;
	
	public Char(float x, float y, float width, float height) {
		injureDelayTime = 0.05f;
		rotationVel = 12;
		alphaVel = 0;

		setPosition(x, y);
		setSize(width, height);
		setOrigin();
		injureDelay = new DelayTime();
		setHealthAmount(1);
		attackValue = 5;
	}

	/**
	 * Fits the first idle-right frame inside the collision box, then rescales the collision box by
	 * wf and hf from the fitted size. The breathing limits are 5% of the fitted size; for example,
	 * a drawn width of 40 gives a limit of 2.
	 */
	public void fitTexture(float wf, float hf) {
		final TextureRegion tr = getAnimation(Actor.Activity.IDLE_RIGHT)
				.getKeyFrame(0);
		drawingState = new Rectangle(x, y, tr.getRegionWidth(), tr.getRegionHeight());
		drawingState.fitInside(this);
		width = drawingState.width * wf;
		height = drawingState.height * hf;
		originX = originY = 0;
		scaleX = scaleY = 1;
		rotation = 0;
		r = g = b = alpha = 1;
		maxAdditionalDW = drawingState.width * 0.05f;
		maxAdditionalDH = drawingState.height * 0.05f;
		eHDelta = eWDelta = 0;
	}
	
	/**
	 * While moving, the offsets snap back to 0. While idle, each offset moves by its delta and the
	 * delta reverses past its limit or at 0, so the sprite swells and shrinks back and forth.
	 */
	private void updateBreathFx() {
		if (!isStop()) {
			if (additionalDrawWidth != 0)
				additionalDrawWidth = 0;
			if (additionalDrawHeight != 0)
				additionalDrawHeight = 0;
		}
		else {
			if ((additionalDrawWidth > maxAdditionalDW && eWDelta > 0) || (additionalDrawWidth <= 0 && eWDelta < 0)) {
				eWDelta = -eWDelta;
			}
			
			if ((additionalDrawHeight > maxAdditionalDH && eHDelta > 0) || (additionalDrawHeight <= 0 && eHDelta < 0)) {
				eHDelta = -eHDelta;
			}
	
			additionalDrawWidth += eWDelta;
			additionalDrawHeight += eHDelta;
		}
	}
	
	public Rectangle getDrawingState() {
		return drawingState;
	}

	/**
	 * Centres the sprite horizontally over the collision box, counting the breathing width. For
	 * example, x=10, width=20 and a drawn width of 30 give drawingState.x = 10 + (10 - 15) = 5.
	 */
	protected void updateDrawingPos() {
		drawingState.x = x + (width / 2 - (drawingState.width + additionalDrawWidth) / 2);
		drawingState.y = y;
	}

	/**
	 * Only a dead character changes rotation or alpha here; it tips over by rotationVel each frame
	 * until the angle is clamped.
	 */
	protected void updateDrawingState() {
		updateDrawingPos();
		
		if (isDead()) {
			originY = drawingState.height * 0;

			if (isActivity(Actor.Activity.DIE_LEFT)) {
				// Pivot near the right edge when dying facing left. From 0, steps of 12 reach -96
				// after eight frames, which is clamped to -90.
				originX = drawingState.width * 0.80f;

				if (rotation > -90)
					rotation -= rotationVel;
				if (rotation < -90)
					rotation = -90;
			}

			else if (isActivity(Actor.Activity.DIE_RIGHT)) {
				originX = drawingState.width * 0.20f;
				if (rotation < 90)
					rotation += rotationVel;
				if (rotation > 90)
					rotation = 90;
			}

			// With alphaVel left at its constructor value of 0, the dead sprite keeps full
			// opacity.
			if (alpha > 0)
				alpha -= alphaVel;
			if (alpha < 0)
				alpha = 0;
		}
	}

	protected void setColor(float r, float g, float b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}

	public void setNormalColor() {
		r = g = b = 1;
	}

	public void setAttackColor() {
		r = 1;
		g = 0.9f;
		b = 0;
	}
	
	public void setHurtColor() {
		r = 1;
		g = 0.85f;
		b = 0.85f;
	}
	
	public void setInjuredColor() {
		r = 1;
		g = 0.75f;
		b = 0;
	}
	
	public void setBurnColor() {
		r = g = b = 0.1f;
	}

	public void setBurnFlag(boolean flag) {
		this.burnFlag = flag;
	}

	@Override
	public void update(float elapsedTime) {
		// Death triggers only from the idle, moving, upward or duck activities, so a character at
		// zero health in mid-air dies once it lands. die() switches to a DIE activity, which is
		// not in this list, so it is not called again.
		if (healthAmount == 0 && (isStop() || isMoving() || isUpward() || isDuck())) {
			die();
		}

		super.update(elapsedTime);
		injureDelay.step(elapsedTime);
		
		updateBreathFx();
		updateDrawingState();
	}

	@Override
	public void draw(Batch spriteBatch, float elapsedTime) {
		// The animation clock advances in draw, not update, and the key frame is looped.
		animTimeState += elapsedTime;
		
		TextureRegion tr = anim.getKeyFrame(animTimeState, true);

		spriteBatch.setColor(r, g, b, alpha);
		spriteBatch.draw(tr, drawingState.x, drawingState.y, originX, originY, drawingState.width
				+ additionalDrawWidth, drawingState.height + additionalDrawHeight, scaleX, scaleY,
				rotation);

		drawExtras(spriteBatch, elapsedTime);
		// Resets the batch tint so later draws on the same batch are not coloured by this
		// character.
		spriteBatch.setColor(1, 1, 1, 1);
	}

	/** Starts idle activity */
	public void stop() {
		if (isHorizontalDirection(Direction.RIGHT))
			startActivity(Activity.IDLE_RIGHT);
		else

			startActivity(Activity.IDLE_LEFT);
	}

	public void idle(Direction d) {
		if (d == Direction.RIGHT)
			startActivity(Activity.IDLE_RIGHT);
		else if (d == Direction.LEFT)
			startActivity(Activity.IDLE_LEFT);
	}
	
	/** Starts moving right activity */
	public void moveRight() {
		startActivity(Activity.MOVE_RIGHT);
	}

	/** Starts moving left activity */
	public void moveLeft() {
		startActivity(Activity.MOVE_LEFT);

	}

	/** Starts jumping activity */
	public void jump() {
		if (isHorizontalDirection(Direction.RIGHT)) {
			startActivity(Activity.JUMP_RIGHT);
		} else
			startActivity(Activity.JUMP_LEFT);
	}

	/** Starts falling activity */
	public void fall() {
		if (isHorizontalDirection(Direction.RIGHT)) {
			startActivity(Activity.FALL_RIGHT);
		} else
			startActivity(Activity.FALL_LEFT);
	}

	/** Starts attacking activity */
	public void attack() {
		if (isHorizontalDirection(Direction.RIGHT)) {
			startActivity(Activity.ATTACK_RIGHT);
		} else
			startActivity(Activity.ATTACK_LEFT);
	}

	/** Starts attacking activity for one animation cycle */
	public void attackOnce(Direction d) {
		// Vertical velocity is saved here and restored afterwards if it was non-zero, so attacking
		// in mid-air does not cancel the jump or fall.
		float vy = getVelY();
		if (this.horizontalDirection != d) {
			this.horizontalDirection = d;
		}
		
		// Both directions use the right-facing animation's length as the activity duration.
		float duration = getAnimation(Activity.ATTACK_RIGHT).getAnimationDuration();
		if (d == Direction.RIGHT)
			startActivity(Activity.ATTACK_RIGHT, duration);
		else if (d == Direction.LEFT)
			startActivity(Activity.ATTACK_LEFT, duration);
		
		if(vy != 0) setVelY(vy);
	}
	
	public void attackOnce() {
		if (isHorizontalDirection(Direction.RIGHT)) {
			attackOnce(Direction.RIGHT);
		} else
			attackOnce(Direction.LEFT);
	}

	/** Starts ducking activity */
	public void duck() {
		if (isHorizontalDirection(Direction.RIGHT))
			startActivity(Activity.DUCK_RIGHT);
		else
			startActivity(Activity.DUCK_LEFT);
	}

	/** Starts upward activity */
	public void upward() {
		if (isHorizontalDirection(Direction.RIGHT)) {
			startActivity(Activity.UPWARD_RIGHT);
		} else
			startActivity(Activity.UPWARD_LEFT);
	}

	/** Starts hurt activity */
	public void hurt() {
		if (isHorizontalDirection(Direction.RIGHT)) {
			startActivity(Activity.HURT_RIGHT);
		} else
			startActivity(Activity.HURT_LEFT);
	}

	/** Starts hurt activity for one animation cycle */
	public void hurtOnce() {
		// The HURT_RIGHT animation's length limits the hurt activity for both directions.
		float duration = getAnimation(Activity.HURT_RIGHT).getAnimationDuration();
		if (isHorizontalDirection(Direction.RIGHT)) {
			startActivity(Activity.HURT_RIGHT, duration);
		} else
			startActivity(Activity.HURT_LEFT, duration);
	}

	/** Starts dieing activity */
	public void die() {
		// The tint depends on burnFlag; injures() clears that flag, so only a burn set after the
		// last injury shows black.
		if (burnFlag) {
			setBurnColor();
		}
		else
		setHurtColor();
		if (isHorizontalDirection(Direction.RIGHT)) {
			startActivity(Activity.DIE_RIGHT);
		} else
			startActivity(Activity.DIE_LEFT);
	}

	public boolean isStop() {
		return (isActivity(Activity.IDLE_RIGHT) || isActivity(Activity.IDLE_LEFT));
	}

	public boolean isMoveRight() {
		return isActivity(Activity.MOVE_RIGHT);
	}

	public boolean isMoveLeft() {
		return isActivity(Activity.MOVE_LEFT);
	}

	public boolean isMoving() {
		return (isMoveRight() || isMoveLeft());
	}

	/** Check if jumping */
	public boolean isJump() {
		return (isActivity(Activity.JUMP_RIGHT) || isActivity(Activity.JUMP_LEFT));
	}

	/** Checks if falling */
	public boolean isFall() {
		return (isActivity(Activity.FALL_RIGHT) || isActivity(Activity.FALL_LEFT));
	}
	
	/** Checks if attacking */
	public boolean isAttack() {
		return (isActivity(Activity.ATTACK_RIGHT) || isActivity(Activity.ATTACK_LEFT));
	}

	/** Checks if hurt */
	public boolean isHurt() {
		return (isActivity(Activity.HURT_RIGHT) || isActivity(Activity.HURT_LEFT));
	}

	/** Checks if dead */
	public boolean isDead() {
		return (isActivity(Activity.DIE_RIGHT) || isActivity(Activity.DIE_LEFT));
	}

	/** Checks if going up */
	public boolean isUpward() {
		return (isActivity(Activity.UPWARD_RIGHT) || isActivity(Activity.UPWARD_LEFT));
	}

	/** Checks if ducking */
	public boolean isDuck() {
		return (isActivity(Activity.DUCK_RIGHT) || isActivity(Activity.DUCK_LEFT));
	}

	/** Checks if facing right (direction, not velocity) */
	public boolean isRight() {
		return isHorizontalDirection(Mob.Direction.RIGHT);
	}
	
	/** Checks if facing left (direction, not velocity) */
	public boolean isLeft() {
		return isHorizontalDirection(Mob.Direction.LEFT);
	}
	
	public boolean onTop() {
		return onTopStatus;
	}
	
	// Collisions
	
	protected void collidesPlatform(Entity p) {
		boolean onTop = false;
		if (p instanceof TopSidedPlatorm) {
			collidesTopSidedPlatform(p);
		} else {
			// Set x if a slightly lower than platform's top
			float tolerance = 0.01f * height;
			// Tolerance is 1% of the height; for a height of 50 it is 0.5.
			Side s = Collision.check(this, p);
			if (isMoveRight()) {
				// The character is pushed out sideways only when the platform top is more than 2 *
				// tolerance above its feet; lower ledges do not block it.
				if (s == Side.LEFT && (p.y + p.height - y > 2 * tolerance)) {
					x = p.x - width;
				}
			} else if (isMoveLeft()) {
				if (s == Side.RIGHT && (p.y + p.height - y > 2 * tolerance)) {
					x = p.x + p.width;
				}
			} else if (isJump()) {

				// set position if jumping
				if (getVelY() > 0) {
					// Hitting the underside while going up places the character just below the
					// platform and starts the fall.
					if (s == Side.BOTTOM) {
						y = p.y - height;
						// Horizontal velocity is saved before fall() and restored after it, so the
						// character keeps drifting sideways.
						float velX = getVelX();
						fall();
						setVelX(velX);
					}
				} else if (s == Side.TOP) {

					stop();
					// Landing puts the feet tolerance below the platform top, so the boxes overlap
					// by that amount.
					y = p.y + p.height - tolerance;
				}

				// Set position if falling or jumping
				if (getVelX() != 0) {
					if (s == Side.RIGHT) {
						setVelX(0);
						x = p.x + p.width;
					} else if (s == Side.LEFT) {
						setVelX(0);
						x = p.x - width;
					}

				}
			} else if (isFall()) {
				if (s == Side.TOP) {
					stop();
					y = p.y + p.height - tolerance;
				}
				// Set position if falling or jumping
				if (getVelX() != 0) {
					if (s == Side.RIGHT) {
						setVelX(0);
						x = p.x + p.width;
					} else if (s == Side.LEFT) {
						setVelX(0);
						x = p.x - width;
					}
				}
			}

			// Snap to the platform's top
			if (s == Side.TOP) {
				onTop = true;
				// Any top contact, whatever the activity, snaps the feet to the same height and
				// marks the character as standing.
				if (y != p.y + p.height - tolerance) {
					y = p.y + p.height - tolerance;
				}
			}

			// onTopStatus reflects only the latest platform checked; the collides overloads
			// combine results across platforms.
			if (onTopStatus != onTop)
				onTopStatus = onTop;

			// Contact from any side with a Dangerous platform injures the character and pushes it
			// vertically.
			if (s != Side.NONE) {
				if (p instanceof Dangerous)
					collideDangerousPlatform((Dangerous) p, s);
			}
			
			// The respawn point is stored only while idle on a top surface that is neither
			// Dangerous nor a MovingPlatform.
			if (this instanceof Player && isStop() == true && s == Side.TOP) {
				if (!(p instanceof Dangerous) && !(p instanceof MovingPlatform)) {
					lastStandX = x;
					lastStandY = y;
				}
			}
			updateDrawingState();
		}

	}
	
	protected void collidesTopSidedPlatform(Entity p) {
		boolean onTop = false;
		float tolerance = 0.01f * height;
		Side s = Collision.check(this, p);
		
		if(s == Side.TOP) {
			// Only the top side matters, so a character rising through the platform passes through
			// it. It lands when falling or when a jump is descending.
			if(isFall() || (isJump() && velocity.y < 0)) {
				stop();
				this.y = p.y + p.height - tolerance;
			}
			
			// After a landing, stop() has ended the jump or fall, so the character counts as on
			// top in the same frame.
			if(!isJump() && !isFall()) {
				onTop = true;
				if (y != p.y + p.height - tolerance) {
					y = p.y + p.height - tolerance;
				}
			}
		}
		
		if (onTopStatus != onTop)
			onTopStatus = onTop;

		if (this instanceof Player && isStop() == true && s == Side.TOP) {
			if (!(p instanceof Dangerous) && !(p instanceof MovingPlatform)) {
				lastStandX = x;
				lastStandY = y;
			}
		}
		updateDrawingState();
	}

	protected void collideDangerousPlatform(Dangerous obj, Side s) {
		// Damage is skipped while hurt or dead, but the vertical push below still applies.
		if (isHurt() == false && !(isDead())) {
			injures(obj.getInjureValue());
		} if(s == Side.TOP) {
			setVelY(constVelY * 0.25f);
		} else if(s == Side.BOTTOM) {
			setVelY(-(constVelY * 0.25f));
		}
	}

	protected void collidesMovingPlatform(Entity p) {
		collidesPlatform(p);
	}

	@Override
	public void collides(Entity other) {

		// Ignore collision with self
		if ((other != this) && (this.equals(other) == false) && isDead() == false) {
			// Platforms are handled whatever the overlap result, because Collision.check decides
			// the side. Actors, items and scene platforms are handled only when the boxes overlap,
			// and items only for a Player.
			boolean overlaps = this.overlaps(other);
			boolean isPlayer = this instanceof Player;
			// If other is a platform
			if (other instanceof Platform) {
				// Platform is tested before MovingPlatform, so an entity that is both takes the
				// plain platform path.
				collidesPlatform(other);
			}

			else if (other instanceof MovingPlatform) {
				collidesMovingPlatform(other);
			}

			// if other is an actor
			else if (other instanceof Actor && overlaps == true) {
				collidesActor(other);
			} else if (isPlayer == true && other instanceof Item && overlaps == true) {
				collidesItem(other);
			}

			else if (other instanceof ScenePlatform && overlaps == true) {
				collidesScenePlatform(other);
			}
		}
	}

	@Override
	public void collides(Array<? extends Entity> collEntities) {
		// Keeps onTop true once any entity reports standing, so a later platform that resets
		// onTopStatus cannot hide the ground.
		boolean onTop = false;
		for (int i = 0; i < collEntities.size; i++) {
			collides(collEntities.get(i));
			if (onTop == false) {
				if (onTop() == true)
					onTop = true;
			}
		}
		// start falling if nothing is underfoot
		if ((isMoving() || isStop()) && onTop == false) {
			// A character that stood on nothing starts falling; an empty array therefore makes an
			// idle or moving character fall.
			fall();
		}
	}

	@Override
	public void collides(Array<? extends Entity>... args) {

		// Same latch as the single-array version, shared across every array passed in.
		boolean stepped = false;
		for (int i = 0; i < args.length; i++) {
			Array<? extends Entity> collEntities = args[i];

			for (int j = 0; j < collEntities.size; j++) {
				collides(collEntities.get(j));

				if (stepped == false) {
					if (onTop() == true) {
						stepped = true;
					}
				}
			}
		}
		// start falling if nothing is underfoot
		if ((isMoving() || isStop()) && stepped == false) {
			fall();
		}
	}

	@Override
	public void injures(int amount) {
		if (isDead() == false) {
			// While the delay runs, further hits are ignored, so contact that lasts many frames
			// deals damage only once per delay.
			if (injureDelay.isRunning() == false) {
				injureDelay.start(injureDelayTime);

				if (burnFlag)
					burnFlag = false;
				// Health is clamped at 0. For example, 1 health minus an attack of 5 gives 0, not
				// -4, and the next update calls die().
				healthAmount -= amount;
				if (healthAmount < 0) {
					healthAmount = 0;
				}
			}
		}
		
	}

	@Override
	public void setHealthAmount(int amount) {
		this.healthAmount = amount;
		// The maximum applies only once it is positive; the constructor's setHealthAmount(1) runs
		// while the maximum is still 0, so no clamp happens there.
		if (maxHealthAmount > 0 && healthAmount >= maxHealthAmount) {
			healthAmount = maxHealthAmount;
		}
	}

	@Override
	public void setMaxHealthAmount(int amount) {
		this.maxHealthAmount = amount;
	}

	@Override
	public int getHealthAmount() {
		return this.healthAmount;
	}

	/**
	 * Empty hooks that collides(Entity) calls for overlapping actors, items and scene platforms.
	 */
	protected void collidesActor(Entity a) {
	}
	
	protected void collidesItem(Entity i) {
	}

	protected void collidesScenePlatform(Entity p) {
	}

	protected void drawExtras(Batch spriteBatch, float elapsedTime) { // Meant for derived classes to draw other stuff

	}
}
