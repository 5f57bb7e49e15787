/*
 * An airborne enemy that bobs, flies toward the player and drops rounds straight down while in
 * contact. The constructor builds the timers and then calls the initialize, initFloatFx and
 * initAuto hooks, which subclasses override. It sizes the explosion only after those hooks have
 * run. Each update steps attackDelay, attackSequence and dieDelay. When health reaches zero, die
 * starts the explosion and dieDelay, and the helicopter expires when that delay ends.
 */
package com.syvalin.mf.main.object.character;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvalin.mf.asset.AnimationSet;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.game.BouncingValue;
import com.syvalin.mf.game.Collision;
import com.syvalin.mf.lifecycle.MainGame;
import com.syvalin.mf.main.AudioPlayer;
import com.syvalin.mf.main.LevelMeasure;
import com.syvalin.mf.main.object.AutoChar;
import com.syvalin.mf.main.object.GameWorld;
import com.syvalin.mf.main.object.sceneplatform.InvisibleSign;
import com.syvalin.mf.main.object.weapon.Explosion;
import com.syvalin.mf.main.object.weapon.HelicopterAmmo;
import com.syvalin.mf.util.DelayTime;
import com.syvalin.mf.util.RepeatTime;
import com.syvalin.mf.world.Entity;

public class Helicopter extends AutoChar
{
    private Explosion explosion;
    protected float storedAnimTimeState;
    protected DelayTime attackDelay;
    protected float attackDelayTime;
    protected RepeatTime attackSequence;
    protected DelayTime dieDelay;
    protected float dieDelayTime;
    /**
     * Set when contact is lost, so the first shot after contact returns waits for a delay of 5
     * instead of firing at once.
     */
    protected boolean firstContact;

    protected BouncingValue floatingFx;

    protected Vector2 ammoVelScale;
    protected Vector2 bulletLaunchPos;

    protected MainGame mainGame;
    protected GameWorld gameWorld;

    public Helicopter (float spawnX, float spawnY, float w, float h, MainGame mainGame, GameWorld gameWorld)
    {
        super(spawnX, spawnY, w, h);
        {
            this.mainGame = mainGame;
            this.gameWorld = gameWorld;

            attackDelay = new DelayTime();
            attackDelayTime = 0.25f;
            // Shots are fired only while this sequence is running; subclasses retune its durations
            // in initialize.
            attackSequence = new RepeatTime(2, 5, false);

            dieDelay = new DelayTime();
            dieDelayTime = 0.5f;

            // The hooks run before bulletLaunchPos and the explosion exist, so initialize must not
            // use them. Subclass field initializers run after this constructor and would overwrite
            // what the hooks set.
            initialize();
            initFloatFx();
            initAuto();

            float s = drawingState.height;
            // The explosion is a square as large as the drawn height, so it follows any resizing
            // done in initialize.
            explosion = new Explosion(spawnX, spawnY, s, s);
            explosion.setFireTexture(Assets.getTexture("smoke_black"));

            ammoVelScale = new Vector2();
            bulletLaunchPos = new Vector2();

            startActivity(Activity.IDLE_RIGHT);
        }
    }

    protected void initialize ()
    {
        AnimationSet.heli(this);

        width *= 3;
        height *= 3;
        fitTexture(0.7f, 0.3f);

        // Base cruise speed is 20% of the drawn width, e.g. 30 for a 150-wide sprite.
        constVelX = drawingState.width * 0.2f;
        constVelY = 0;
        constantGravity = 0;

        attackValue = LevelMeasure.HELICOPTER_ATTCK_VAL;
        setHealthAmount(LevelMeasure.HELICOPTER_HEALTH);
        setName("CHC");
        rotationVel = 0;
    }

    protected void initFloatFx ()
    {
        floatingFx = new BouncingValue();
        // Example: a drawn height of 200 gives a bob limit of ±0.6 and a step of 0.03.
        float maxFloat = drawingState.height * 0.003f;
        float floatDelta = drawingState.height * 0.00015f;

        floatingFx.setMaxValue(maxFloat);
        floatingFx.setMinValue(-maxFloat);
        floatingFx.setDelta(floatDelta);
    }

    protected void initAuto ()
    {
        XContactRange = mainGame.size.worldWidth / 2;
        YContactRange = mainGame.size.worldHeight;
    }

    @Override
    protected void updateDrawingPos ()
    {
        // Centres the drawn rectangle on the hitbox; e.g. hitbox x 10, width 40 and drawn width
        // 100 give drawing x −20.
        drawingState.x = x + (width * 0.5f - drawingState.width * 0.5f);
        drawingState.y = y + (height * 0.5f - drawingState.height * 0.5f);
    }

    protected void refreshExplosionBounds ()
    {
        explosion.x = drawingState.x + (drawingState.width * 0.5f - explosion.width * 0.5f);
        explosion.y = drawingState.y + (drawingState.height * 0.5f - explosion.height * 0.5f);
    }

    protected void updateFloatFx ()
    {
        floatingFx.update();
        // The bounce value is added to y on every update, so it works as a small vertical speed
        // that makes the body drift up and down rather than a fixed offset.
        y += floatingFx.getValue();
    }

    @Override
    public void update (float delta)
    {
        updateFloatFx();

        super.update(delta);

        attackDelay.step(delta);
        attackSequence.step(delta);
        dieDelay.step(delta);

        refreshExplosionBounds();
        updateBulletLaunchPos();

        if (isDead())
            explosion.update(delta);

        if (healthAmount == 0 && (isStop() || isMoving() || isUpward() || isDuck() || isAttack()))
            die();

        // Expiry waits for the dieDelay started in die, so the explosion plays for dieDelayTime
        // first.
        if (isDead() && !dieDelay.isRunning())
            setExpired(true);

    }

    @Override
    public void draw (Batch batch, float delta)
    {
        if (!isDead())
        {
            if (injureDelay.isRunning())
                setInjuredColor();
            else
                setNormalColor();
        }

        // Restores the animation time saved after the last draw and saves it again afterwards, so
        // changes to animTimeState between draws don't affect this animation.
        animTimeState = storedAnimTimeState;
        super.draw(batch, delta);
        storedAnimTimeState = animTimeState;
    }

    @Override
    protected void drawExtras (Batch batch, float delta)
    {
        if (isDead())
            explosion.draw(batch, delta);
    }

    @Override
    public void onAuto ()
    {
        // The player is looked up and cached on the first automatic step; shoot later uses it
        // without a null check.
        if (player == null)
            player = (Player) gameWorld.getPlayer();

        super.onAuto();
    }

    @Override
    protected void autoMoving ()
    {
        if (isContactPlayer())
            setMode(Mode.ATTACK);
        else
            moveToPlayer();
    }

    @Override
    protected void autoAttack ()
    {
        // While the sequence sleeps or a delay is pending, the helicopter keeps closing in instead
        // of firing.
        if (!attackDelay.isRunning() && attackSequence.isRunning())
        {
            if (!isContactPlayer())
            {
                setMode(Mode.MOVING);

                if (!firstContact)
                    firstContact = true;
            }
            else
            {
                // wait a moment before the first shot after regaining contact
                if (firstContact)
                    attackDelay.start(5);
                else
                    justAttack();

                if (firstContact)
                    firstContact = false;
            }
        }
        else
        {
            moveToPlayer();
        }
    }

    protected void justAttack ()
    {
        // Turns toward the player, fires, then holds off the next shot for attackDelayTime.
        if (isPlayerOnLeft())
            attackOnce(Direction.LEFT);
        else if (isPlayerOnRight())
            attackOnce(Direction.RIGHT);

        shoot();

        attackDelay.start(attackDelayTime);
    }

    @Override
    protected void collidesPlatform (Entity entity)
    {
    }

    @Override
    protected void collidesScenePlatform (Entity entity)
    {
        // Invisible signs act as horizontal walls; other scene platforms are ignored.
        if (entity instanceof InvisibleSign)
            horizontalHit(entity);
    }

    @Override
    protected void collidesActor (Entity entity)
    {
        if (entity instanceof Player)
        {
            ((Player) entity).injures(1);
        }
    }

    protected void horizontalHit (Entity entity)
    {
        Collision.Side side = Collision.check(this, entity);

        // Snaps the hitbox flush against the side of the entity it was moving into.
        if (isMoveRight() && side == Collision.Side.LEFT)
            x = entity.x - width;
        else if (isMoveLeft() && side == Collision.Side.RIGHT)
            x = entity.x + entity.width;
    }

    @Override
    public void die ()
    {
        setBurnFlag(true);
        super.die();

        dieDelay.start(dieDelayTime);
        setAlwaysUpdated(true);
        explosion.explode();
        AudioPlayer.playSound("flashbang");
    }

    /**
     * These collision entry points are empty, so calls through these overloads do nothing for
     * helicopters.
     */
    @Override
    public void collides (Array<? extends Entity> entityList)
    {

    }

    @Override
    public void collides (Entity entity)
    {

    }

    @Override
    public void collides (Array<? extends Entity>[] entityLists)
    {

    }

    protected void updateBulletLaunchPos ()
    {
        // The launch point sits toward the facing side, 65% or 35% across, on the bottom edge.
        if (isRight())
            bulletLaunchPos.x = drawingState.x + drawingState.width * 0.65f;
        else
            bulletLaunchPos.x = drawingState.x + drawingState.width * 0.35f;

        bulletLaunchPos.y = drawingState.y;
    }

    protected void shoot ()
    {
        updateBulletLaunchPos();

        float ammoSize = drawingState.height * 0.3f;
        // The round is 30% of drawn height and moves at five times cruise speed; e.g. a cruise
        // speed of 30 gives 150.
        float ammoSpeed = constVelX * 5;

        HelicopterAmmo ammo = new HelicopterAmmo(0, 0, ammoSize, ammoSize, ammoSpeed);
        ammo.attackValue = attackValue;

        ammo.x = bulletLaunchPos.x - ammo.width * 0.5f;
        ammo.y = bulletLaunchPos.y - ammo.height * 0.5f;

        ammo.launchDownward();
        gameWorld.addActor(ammo);
    }
}
