/*
 * Ranged army variant that chases the player, fires its weapon when in contact, and keeps walking
 * toward the player between shots. It reuses the melee army's animations with its own stats and
 * weapon, set up through the parent's init hooks. The first contact waits a randomized time before
 * the first shot, and that wait is re-armed whenever the player leaves range. Melee collisions
 * with actors are disabled.
 */
package com.syvalin.mf.main.object.character;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.syvalin.mf.asset.AnimationSet;
import com.syvalin.mf.lifecycle.MainGame;
import com.syvalin.mf.main.LevelMeasure;
import com.syvalin.mf.main.object.AutoChar;
import com.syvalin.mf.main.object.GameWorld;
import com.syvalin.mf.main.object.weapon.ArmyWeapon;
import com.syvalin.mf.world.Entity;
import com.syvalin.mf.world.Mob;

public class ArmyShooter extends Army {
    protected boolean firstContact;
    protected ArmyWeapon weapon;

    public ArmyShooter(float x, float y, float width, float height, MainGame mainGame, GameWorld gameWorld) {
        super(x, y, width, height, mainGame, gameWorld);
    }

    @Override
    protected void initializeArmy() {
        // Same animation set as the melee army; only the stats and weapon differ.
        AnimationSet.army(this);
        fitTexture(0.3f, 0.7f);

        constVelX = drawingState.width;
        constVelY = drawingState.height * 2f * 1.5f;
        constantGravity = constVelY * 2f * 1.5f;

        attackValue = LevelMeasure.ARM_SHTR_ATTCK_VAL;
        setHealthAmount(LevelMeasure.ARMY_SHOOTER_HEALTH);
        setName("CAS");

        initWeapon();
        firstContact = true;
    }

    protected void initWeapon() {
        weapon = new ArmyWeapon(this, gameWorld);
        weapon.setAttackValue(attackValue);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        weapon.update(delta);
    }

    @Override
    public void draw(Batch batch, float delta) {
        super.draw(batch, delta);
        //Not draw if not attacking
        if (isAttack())
            weapon.draw(batch, delta);
    }

    @Override
    public void attackOnce(Mob.Direction direction) {
        // Faces the given direction instead of calling the parent `attackOnce`, so no melee sound
        // plays and the 1-second delay is replaced by 4 seconds.
        idle(direction);

        weapon.refreshPos();
        weapon.attack();

        //Longer attack delay
        attackDelay.start(4f);
    }

    @Override
    protected void autoMoving() {
        if (isContactPlayer()) {
            setMode(AutoChar.Mode.ATTACK);
        } else {
            moveToPlayer();
        }
    }

    @Override
    protected void autoAttack() {
        //Keep moving while waiting for the next attack
        if (attackDelay.isRunning()) {
            // While reloading the shooter keeps closing in rather than standing still.
            moveToPlayer();

        } else {
            // First contact only starts a wait of 3 seconds plus `randomRange(3f)`; the shot comes
            // on a later tick once that wait ends and the player is still in contact.
            if (!isContactPlayer()) {
                setMode(AutoChar.Mode.MOVING);

                //Reset the first contact if player moves away
                if (!firstContact)
                    firstContact = true;

            } else {
                //Random wait before attacking on first contact
                if (firstContact)
                    attackDelay.start(3 + randomRange(3f));

                    //Attack normally if not
                else
                    justAttack();

                if (firstContact)
                    firstContact = false;
            }
        }
    }

    /**
     * No shot when the player is on neither side; the next tick retries.
     */
    protected void justAttack() {
        if (isPlayerOnLeft())
            attackOnce(Mob.Direction.LEFT);

        else if (isPlayerOnRight())
            attackOnce(Mob.Direction.RIGHT);
    }

    /**
     * Empty, so shooters neither hit the player on contact nor spread out from other armies.
     */
    @Override
    protected void collidesActor(Entity entity) {
    }
}
