/*
 * Melee enemy that walks toward the player, hits when facing them in contact, and is removed
 * shortly after dying. The constructor stores the game and world, then calls the overridable
 * `initializeArmy` and `initAuto`, which subclasses replace to change animations, stats, weapons
 * and contact ranges. Each `update` steps the attack and death delays, triggers death at zero
 * health in certain states, and expires the army once the death delay ends. Collisions with the
 * player deal damage at most once per attack delay, and collisions with other moving armies
 * randomly vary speed so they don't overlap.
 */
package com.syvalin.mf.main.object.character;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.syvalin.mf.asset.AnimationSet;
import com.syvalin.mf.game.Collision;
import com.syvalin.mf.lifecycle.MainGame;
import com.syvalin.mf.main.AudioPlayer;
import com.syvalin.mf.main.LevelMeasure;
import com.syvalin.mf.main.object.AutoChar;
import com.syvalin.mf.main.object.GameWorld;
import com.syvalin.mf.main.object.sceneplatform.InvisibleSign;
import com.syvalin.mf.util.DelayTime;
import com.syvalin.mf.util.Rand;
import com.syvalin.mf.world.Actor;
import com.syvalin.mf.world.Entity;

public class Army extends AutoChar {

    protected MainGame mainGame;

    protected GameWorld gameWorld;

    /**
     * Minimum gap between attacks; `attackOnce` starts it at 1 second and subclasses restart it
     * with longer values.
     */
    protected DelayTime attackDelay;
    protected DelayTime dieDelay;

    //How long the delay time to be when dying
    protected float dieDelayTime;

    public Army(float x, float y, float width, float height, MainGame mainGame, GameWorld gameWorld) {
        super(x, y, width, height);

        // Both must be assigned before `initializeArmy` and `initAuto` run, because those read
        // `gameWorld` (subclass weapons) and `mainGame` (contact ranges).
        this.mainGame = mainGame;
        this.gameWorld = gameWorld;

        attackDelay = new DelayTime();
        dieDelay = new DelayTime();
        dieDelayTime = 0.75f;

        // Runs inside the superclass constructor for subclasses, before their own field
        // initializers; subclass fields set here must therefore have no initializer, or it would
        // overwrite the value.
        initializeArmy();
        initAuto();

        startActivity(Actor.Activity.IDLE_RIGHT);
    }

    protected void initializeArmy() {
        AnimationSet.army(this);
        fitTexture(0.3f, 0.7f);

        // Speeds scale with the drawn size: a drawn height of 100 gives `constVelY` 300 and
        // `constantGravity` 900.
        constVelX = drawingState.width * 1.25f;
        constVelY = drawingState.height * 2f * 1.5f;
        constantGravity = constVelY * 2f * 1.5f;

        attackValue = LevelMeasure.ARM_ATTCK_VAL;
        setHealthAmount(LevelMeasure.ARMY_HEALTH);
        setName("CAR");
    }

    protected void initAuto() {
        // The player counts as in contact within half the world width horizontally and one army
        // height vertically.
        XContactRange = mainGame.size.worldWidth / 2;
        YContactRange = height;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        attackDelay.step(delta);
        dieDelay.step(delta);

        //An army with no health left dies only in one of these states
        if (healthAmount == 0) {
            // Zero health kills only in these states; once dead and the die delay has finished,
            // the army is flagged expired and removed by the world.
            if (isStop() || isMoving() || isUpward() || isDuck() || isAttack()) {
                die();
            }
        }

        //Army must be removed after the die delay is over
        if (isDead() && !dieDelay.isRunning())
            setExpired(true);
    }

    @Override
    public void draw(Batch batch, float delta) {
        //Change the army color when its being damaged
        if (!isDead()) {
            // Tinted while the injure delay runs; a dead army keeps whatever color it had.
            if (injureDelay.isRunning())
                setInjuredColor();
            else
                setNormalColor();
        }

        super.draw(batch, delta);
    }

    /**
     * The player reference is fetched lazily on the first auto tick, since the world may not have
     * a player when the army is built.
     */
    @Override
    public void onAuto() {
        //The army must detect the player when
        //the game start
        if (player == null)
            player = (Player) gameWorld.getPlayer();

        super.onAuto();
    }

    @Override
    protected void autoMoving() {
        // Switches to attack mode inside contact range and back to moving outside it, chasing the
        // player in both modes.
        if (isContactPlayer()) {
            setMode(Mode.ATTACK);
        } else {
            moveToPlayer();
        }
    }

    @Override
    protected void autoAttack() {
        if (!isContactPlayer()) {
            setMode(Mode.MOVING);
        } else {
            moveToPlayer();
        }
    }

    @Override
    protected void collidesScenePlatform(Entity entity) {
        //Army can't pass through an invisible sign
        if (entity instanceof InvisibleSign)
            horizontalHit(entity);
    }

    @Override
    protected void collidesActor(Entity entity) {
        if (entity instanceof Player) {
            //Don't attack within a delay time
            if (attackDelay.isRunning())
                return;

            Player player = (Player) entity;

            //Army can't attack when falling
            //Army can't attack when player's
            //in a jumping/hurt/dying/falling state
            if (isFall() ||
                    player.isHurt() ||
                    player.isDead() ||
                    player.isFall() ||
                    player.isJump())
                return;

            // Damage is dealt only when the reported side matches the facing direction, so an army
            // with its back to the player does not hit.
            Collision.Side side = Collision.check(this, player);

            //Only attack when facing the player
            if ((isRight() && side == Collision.Side.LEFT) || (isLeft() && side == Collision.Side.RIGHT)) {
                attackOnce();
                player.injures(attackValue);
            }
        } else if (entity instanceof Army) {
            Army army = (Army) entity;

            // Centers count as near when closer than 30% of this army's width; with width 50 that
            // is under 15 units apart.
            boolean nearbyX = Math.abs((army.x + army.width / 2) - (x + width / 2)) >= width * 0.3f ? false : true;

            //Spread out armies walking on top of each other
            if (army.isMoving() && isMoving() && army.getVelX() == getVelX() && army.y == y && nearbyX) {
                // Two armies moving at the same speed on the same row and nearly overlapping
                // separate by taking 110% or 75% of the other's speed, chosen with 50% odds.
                if (Rand.bool(0.5)) {
                    setVelX(army.getVelX() * 1.1f);
                } else {
                    setVelX(army.getVelX() * 0.75f);
                }
            }
        }
    }

    /**
     * Snaps the army to the platform edge it walked into; example: moving right into a platform at
     * x 200 with width 40 puts x at 160.
     */
    protected void horizontalHit(Entity platform) {
        Collision.Side side = Collision.check(this, platform);

        if (isMoveRight() && side == Collision.Side.LEFT) {
            x = platform.x - width;
        } else if (isMoveLeft() && side == Collision.Side.RIGHT) {
            x = platform.x + platform.width;
        }
    }

    @Override
    public void attackOnce() {
        super.attackOnce();
        // Restarts the 1-second gap so the melee check above skips further hits until it runs out.
        attackDelay.start(1f);
        AudioPlayer.playSound("knife_hit");
    }

    @Override
    public void die() {
        super.die();
        dieDelay.start(dieDelayTime);
        // Keeping a dead army always updated lets the die delay keep stepping off camera;
        // otherwise it would never reach expiry while out of view.
        setAlwaysUpdated(true);
        AudioPlayer.playSound("pep1");
    }
}
