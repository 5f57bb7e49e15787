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
import com.syvalin.mf.main.object.weapon.Ammo;
import com.syvalin.mf.main.object.weapon.Explosion;
import com.syvalin.mf.main.object.weapon.TankAmmo;
import com.syvalin.mf.util.DelayTime;
import com.syvalin.mf.world.Entity;

/**
 * Ground vehicle that drives toward the player, fires at it when level with it, and explodes on
 * death. It lands and stands on platforms like an army.
 */
public class Tank extends AutoChar {

    protected MainGame mainGame;
    protected GameWorld gameWorld;

    protected DelayTime attackDelay;
    protected float attackDelayTime;
    protected DelayTime dieDelay;
    protected float dieDelayTime;
    protected boolean firstContact;

    private Explosion explosion;

    public Tank(float x, float y, float width, float height, MainGame mainGame, GameWorld gameWorld) {
        super(x, y, width, height);

        this.mainGame = mainGame;
        this.gameWorld = gameWorld;

        attackDelay = new DelayTime();
        // Set before initialize, which subclasses use to change it.
        attackDelayTime = 1.5f;
        dieDelay = new DelayTime();
        dieDelayTime = 1f;
        firstContact = true;

        // These hooks run inside the constructor, before subclass field initializers. Subclasses
        // must not give initializers to fields set in them, or the values would be overwritten.
        initialize();
        initAuto();

        // Needs drawingState, so it comes after initialize.
        float s = drawingState.height;
        explosion = new Explosion(x, y, s, s);

        startActivity(Activity.IDLE_RIGHT);
    }

    protected void initialize() {
        AnimationSet.tank(this);
        initBody();
        setHealthAmount(LevelMeasure.TANK_HEALTH);
        setName("CTK");
    }

    /** Fits the hull to the animations already set and sets its speeds and attack. */
    protected void initBody() {
        // Twice a soldier's box before fitting, so the hull is drawn larger than an army.
        width *= 2;
        height *= 2;
        fitTexture(0.8f, 0.8f);

        // Slow driving speed; vertical speed and gravity as an army's, so it falls and lands.
        constVelX = drawingState.width * 0.3f;
        constVelY = drawingState.height * 2f * 1.5f;
        constantGravity = constVelY * 2f * 1.5f;

        attackValue = LevelMeasure.TANK_ATTCK_VAL;
        // No death tilt; the wreck stays level.
        rotationVel = 0;
    }

    protected void initAuto() {
        // Engages only a player about level with it, since its shots fly flat.
        XContactRange = mainGame.size.worldWidth / 2;
        YContactRange = height;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        attackDelay.step(delta);
        dieDelay.step(delta);

        if (isDead())
            explosion.update(delta);

        // Char's own check skips attack, so a tank killed while firing dies here.
        if (healthAmount == 0 && (isStop() || isMoving() || isAttack()))
            die();

        // Expires once the die delay has passed, so it leaves the world.
        if (isDead() && !dieDelay.isRunning())
            setExpired(true);
    }

    @Override
    public void draw(Batch batch, float delta) {
        // Tinted while the injury delay runs.
        if (!isDead()) {
            if (injureDelay.isRunning())
                setInjuredColor();
            else
                setNormalColor();
        }

        super.draw(batch, delta);
    }

    @Override
    protected void drawExtras(Batch batch, float delta) {
        if (isDead())
            explosion.draw(batch, delta);
    }

    @Override
    public void onAuto() {
        if (player == null)
            player = (Player) gameWorld.getPlayer();

        super.onAuto();
    }

    @Override
    protected void autoMoving() {
        if (isContactPlayer())
            setMode(Mode.ATTACK);
        else
            moveToPlayer();
    }

    @Override
    protected void autoAttack() {
        if (attackDelay.isRunning() || isFall()) {
            // Keeps closing in while reloading; moveToPlayer does nothing while falling.
            moveToPlayer();
        } else if (!isContactPlayer()) {
            setMode(Mode.MOVING);
            // Regaining contact waits again before the first shot.
            firstContact = true;
        } else if (firstContact) {
            attackDelay.start(1);
            firstContact = false;
        } else {
            justAttack();
        }
    }

    protected void justAttack() {
        // Faces the player first; if the player is neither left nor right, facing stays as it was.
        if (isPlayerOnLeft())
            attackOnce(Direction.LEFT);
        else if (isPlayerOnRight())
            attackOnce(Direction.RIGHT);

        shoot();

        attackDelay.start(attackDelayTime);
    }

    protected void shoot() {
        // Ammo is 30% of the drawing height and five times the driving speed, fired flat ahead.
        float ammoSize = drawingState.height * 0.3f;
        TankAmmo ammo = new TankAmmo(0, 0, ammoSize, ammoSize, constVelX * 5);
        ammo.attackValue = attackValue;
        placeAtMuzzle(ammo);

        if (isRight())
            ammo.launchRight();
        else
            ammo.launchLeft();

        gameWorld.addActor(ammo);
    }

    /** Centres the ammo on the forward edge of the drawing, 60% up. */
    protected void placeAtMuzzle(Ammo ammo) {
        float muzzleX = isRight() ? drawingState.x + drawingState.width : drawingState.x;
        ammo.x = muzzleX - ammo.width * 0.5f;
        ammo.y = drawingState.y + drawingState.height * 0.6f - ammo.height * 0.5f;
    }

    @Override
    protected void collidesScenePlatform(Entity entity) {
        // Only invisible signs act as walls.
        if (entity instanceof InvisibleSign) {
            Collision.Side side = Collision.check(this, entity);

            if (isMoveRight() && side == Collision.Side.LEFT)
                x = entity.x - width;
            else if (isMoveLeft() && side == Collision.Side.RIGHT)
                x = entity.x + entity.width;
        }
    }

    @Override
    public void die() {
        // Set before super.die, so the wreck takes the burnt colour.
        setBurnFlag(true);
        super.die();

        dieDelay.start(dieDelayTime);
        // Keeps updating off-screen so the die timer and explosion can finish.
        setAlwaysUpdated(true);
        explosion.setPosition(centerX() - explosion.width * 0.5f, centerY() - explosion.height * 0.5f);
        explosion.explode();
        AudioPlayer.playSound("flashbang");
    }
}
