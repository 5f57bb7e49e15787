/*
 * A large Helicopter variant with a turret that turns toward the player and two attack phases that
 * take turns. AttackStartListener runs each time the inherited attack sequence starts sleeping. It
 * flips the shared missileFlag and resets timing through mgSet or missileSet. shoot then reads
 * missileFlag to fire either machine-gun rounds or chasing missiles. Each inherited update calls
 * updateBulletLaunchPos, which re-aims the turret and puts the launch point at the barrel tip.
 */
package com.syvalin.mf.main.object.character;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.syvalin.mf.asset.AnimationSet;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.game.BouncingValue;
import com.syvalin.mf.lifecycle.MainGame;
import com.syvalin.mf.main.AudioPlayer;
import com.syvalin.mf.main.LevelMeasure;
import com.syvalin.mf.main.object.GameWorld;
import com.syvalin.mf.main.object.weapon.BossHeliAmmo;
import com.syvalin.mf.main.object.weapon.BossHeliMissileChaser;
import com.syvalin.mf.util.RepeatTime;
import com.syvalin.mf.util.Trig;

public class BossHelicopter extends Helicopter
{
    protected Sprite weaponSprite;
    /**
     * missileFlag selects the missile phase, and mgSeqCount counts machine-gun runs since the last
     * missile phase, checked against maxMgSeq.
     */
    boolean missileFlag;
    int mgSeqCount;
    int maxMgSeq;

    public BossHelicopter (float spawnX, float spawnY, float w, float h, MainGame mainGame, GameWorld gameWorld)
    {
        super(spawnX, spawnY, w, h, mainGame, gameWorld);
    }

    @Override
    protected void initialize ()
    {
        AnimationSet.bossHeli(this);

        width *= 6;
        height *= 6;
        fitTexture(0.3f, 0.7f);

        constVelX = drawingState.width * 0.075f;
        constVelY = 0;
        constantGravity = 0;

        attackValue = LevelMeasure.BOSS_HELI_ATTCK_VAL;
        setHealthAmount(LevelMeasure.BOSS_HELI_HEALTH);
        setName("CBH");
        rotationVel = 0;

        mgSet();

        // With a limit of 3, the count goes 0→1→2→3 over the first three sleeps and the fourth
        // switches to missiles, so four machine-gun runs come before each missile run.
        maxMgSeq = 3;
        attackSequence.setOnSleepStartListener(new AttackStartListener());

        initWeapon();
    }

    /**
     * A shot every 0.1 through a running time of 2 gives at most about 20 shots per run.
     */
    protected void mgSet ()
    {
        attackDelayTime = 0.1f;
        attackSequence.runningDuration = 2;
        attackSequence.sleepDuration = 5;
    }

    /**
     * One missile per 1 of delay through a running time of 10.
     */
    protected void missileSet ()
    {
        attackDelayTime = 1f;
        attackSequence.runningDuration = 10;
        attackSequence.sleepDuration = 7;
    }

    @Override
    protected void initFloatFx ()
    {
        floatingFx = new BouncingValue();
        // The bob is a third of the base helicopter's; e.g. a drawn height of 500 gives ±0.5 with
        // a step of 0.025.
        float maxFloat = drawingState.height * 0.001f;
        float floatDelta = drawingState.height * 0.00005f;

        floatingFx.setMaxValue(maxFloat);
        floatingFx.setMinValue(-maxFloat);
        floatingFx.setDelta(floatDelta);
    }

    @Override
    protected void initAuto ()
    {
        // Twice the horizontal contact range the base class uses.
        XContactRange = mainGame.size.worldWidth;
        YContactRange = mainGame.size.worldHeight;
    }

    protected void initWeapon ()
    {
        weaponSprite = new Sprite(Assets.getTexture("weapon_boss_helicopter"));

        Rectangle rectangle = new Rectangle(0, 0, weaponSprite.getWidth(), weaponSprite.getHeight());
        float weaponSize = drawingState.width * 0.125f;
        // The texture's rectangle is scaled into a square of 12.5% of the drawn width, keeping its
        // proportions; e.g. a 64×32 texture with drawn width 400 becomes 50×25.
        rectangle.fitInside(new Rectangle(0, 0, weaponSize, weaponSize));
        weaponSprite.setSize(rectangle.width, rectangle.height);

        // The left-middle pivot lets rotation swing the barrel around its mount, which
        // updateBulletLaunchPos uses as the aiming point.
        weaponSprite.setOrigin(0, weaponSprite.getHeight() * 0.5f);
    }

    protected void updateWeaponPos ()
    {
        float weaponX = drawingState.x + drawingState.width * 0.5f;
        float weaponY = drawingState.y + drawingState.height * 0.2f;
        weaponSprite.setPosition(weaponX, weaponY);
    }

    @Override
    protected void updateBulletLaunchPos ()
    {
        updateWeaponPos();
        float x = weaponSprite.getX();
        float y = weaponSprite.getY() + weaponSprite.getOriginY();
        // aim the weapon at the player and launch from its tip
        float lineRotation = Trig.lineRotation(x, y, player != null ? player.centerX() : 0, player != null ? player.centerY() : 0);
        // bulletLaunchPos first gets an offset relative to the pivot, which is why the pivot is
        // added next.
        Trig.perimeterPoint(bulletLaunchPos, lineRotation, weaponSprite.getWidth());
        bulletLaunchPos.x += x;
        bulletLaunchPos.y += y;
        weaponSprite.setRotation(lineRotation);
    }

    @Override
    public void update (float delta)
    {
        super.update(delta);

        // The turret takes on the body's tint, so injury colouring and fading apply to it too.
        weaponSprite.setColor(r, g, b, alpha);
    }

    @Override
    protected void drawExtras (Batch batch, float delta)
    {
        // Drawn before the base extras, so a death explosion covers the turret.
        weaponSprite.draw(batch);

        super.drawExtras(batch, delta);
    }

    @Override
    protected void shoot ()
    {
        if (missileFlag)
        {
            shootMissileChaser();
        }
        else
        {
            shootMG();
        }
    }

    protected void shootMG ()
    {
        float ammoSize = drawingState.height * 0.07f;
        // The round is 7% of drawn height and moves at four times cruise speed. It is centred on
        // the barrel tip and aimed at the player's centre.
        float ammoSpeed = constVelX * 4;

        BossHeliAmmo ammo = new BossHeliAmmo(0, 0, ammoSize, ammoSize, ammoSpeed);
        ammo.attackValue = attackValue;

        ammo.x = bulletLaunchPos.x - ammo.width * 0.5f;
        ammo.y = bulletLaunchPos.y - ammo.height * 0.5f;
        ammo.setTargetPos(player.centerX(), player.centerY());

        if (isRight())
            ammo.launchRight();
        else
            ammo.launchLeft();

        gameWorld.addActor(ammo);

        AudioPlayer.playSound("laser2");
    }

    protected void shootMissileChaser ()
    {
        float chaserSize = drawingState.height * 0.125f;
        float chaserSpeed = constVelX * 4;

        BossHeliMissileChaser chaser = new BossHeliMissileChaser(0, 0, chaserSize, chaserSize, chaserSpeed);
        chaser.attackValue = attackValue;

        // Missiles start from a fixed point near the lower-left of the body, not the turret tip,
        // and are given the player itself as target.
        chaser.x = drawingState.x + drawingState.width * 0.15f - chaser.width * 0.5f;
        chaser.y = drawingState.y + drawingState.height * 0.15f - chaser.height * 0.5f;
        chaser.setTarget(player);

        if (isRight())
            chaser.launchRight();
        else
            chaser.launchLeft();

        gameWorld.addActor(chaser);

        AudioPlayer.playSound("laser1");
    }

    // switches between machine-gun and missile phases each time the attack sequence goes to sleep
    class AttackStartListener extends RepeatTime.StartListener
    {
        @Override
        public void onStart ()
        {
            if (missileFlag)
            {
                // Leaving a missile phase always goes back to machine-gun timing; mgSeqCount was
                // already reset when that phase began.
                mgSet();
                missileFlag = false;
            }
            else
            {
                if (mgSeqCount < maxMgSeq)
                    mgSeqCount++;
                else
                {
                    mgSeqCount = 0;
                    missileFlag = true;
                    missileSet();
                }
            }
        }
    }
}
