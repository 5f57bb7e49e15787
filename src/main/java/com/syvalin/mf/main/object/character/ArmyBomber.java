/*
 * Ranged army variant that wanders randomly instead of chasing, and throws its weapon at the
 * player's center with a long cooldown. It replaces the parent's stats, contact ranges and weapon
 * setup through the init hooks, and updates the weapon each frame. On first entering contact it
 * waits one second before throwing; the wait is re-armed whenever the player leaves range. Melee
 * collisions with actors are disabled.
 */
package com.syvalin.mf.main.object.character;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.syvalin.mf.asset.AnimationSet;
import com.syvalin.mf.lifecycle.MainGame;
import com.syvalin.mf.main.LevelMeasure;
import com.syvalin.mf.main.object.AutoChar;
import com.syvalin.mf.main.object.GameWorld;
import com.syvalin.mf.main.object.weapon.ArmyBomberWeapon;
import com.syvalin.mf.world.Entity;
import com.syvalin.mf.world.Mob;

public class ArmyBomber extends Army {
    /**
     * Set in `initializeArmy` during the superclass constructor, so it must stay without an
     * initializer, which would otherwise reset it.
     */
    protected boolean firstContact;
    protected ArmyBomberWeapon weapon;

    public ArmyBomber(float x, float y, float width, float height, MainGame mainGame, GameWorld gameWorld) {
        super(x, y, width, height, mainGame, gameWorld);
    }

    @Override
    protected void initializeArmy() {
        AnimationSet.armyBomber(this);
        fitTexture(0.3f, 0.7f);

        constVelX = drawingState.width;
        constVelY = drawingState.height * 2f * 1.5f;
        constantGravity = constVelY * 2f * 1.5f;

        attackValue = LevelMeasure.ARM_BMBR_ATTCK_VAL;
        setHealthAmount(LevelMeasure.ARMY_BOMBER_HEALTH);
        setName("CAB");

        initWeapon();
        firstContact = true;
    }

    @Override
    protected void initAuto() {
        // Contact zone is half the world in each direction, much larger than the melee army's.
        XContactRange = mainGame.size.worldWidth * 0.5f;
        YContactRange = mainGame.size.worldHeight * 0.5f;
    }

    protected void initWeapon() {
        weapon = new ArmyBomberWeapon(this, gameWorld);
        weapon.setAttackValue(attackValue);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // The weapon updates every frame even when it isn't drawn, so a thrown attack keeps
        // progressing.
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
        // The weapon is repositioned before aiming at the player's center; the 7.5-second delay is
        // started after the super call so it is the last value set.
        super.attackOnce(direction);

        //Aim at the player's center
        weapon.refreshPos();
        weapon.targetX = player.centerX();
        weapon.targetY = player.centerY();
        weapon.attack();

        //Longer attack delay
        attackDelay.start(7.5f);
    }

    @Override
    protected void autoMoving() {
        if (isContactPlayer()) {
            setMode(AutoChar.Mode.ATTACK);
        } else {
            //this method does not move towards player,
            //it moves randomly instead
            if (isStop() && !(activityTime <= 1) || isMoving() && getActTime() > 1) {
                // A new 1-unit random move starts when a stop has lasted over 1 or a move has run
                // over 1 (`&&` binds tighter than `||`).
                startRandomMove(1);
            }
        }
    }

    @Override
    protected void autoAttack() {
        // Sequence: first contact starts a 1-second wait and clears the flag; after the wait,
        // still in contact, `justAttack` throws and starts 7.5 seconds of cooldown. Leaving range
        // re-arms the wait.
        if (!attackDelay.isRunning()) {
            if (!isContactPlayer()) {
                setMode(AutoChar.Mode.MOVING);

                //Reset the first contact if player moves away
                if (!firstContact)
                    firstContact = true;

            } else {
                //Wait a moment before attacking on first contact
                if (firstContact)
                    attackDelay.start(1);

                    //Attack normally if not
                else
                    justAttack();

                if (firstContact)
                    firstContact = false;
            }
        }
    }

    protected void justAttack() {
        // If the player is on neither side, nothing happens and the check repeats on the next auto
        // tick.
        if (isPlayerOnLeft())
            attackOnce(Mob.Direction.LEFT);

        else if (isPlayerOnRight())
            attackOnce(Mob.Direction.RIGHT);
    }

    /**
     * Empty, so bombers neither hit the player on contact nor spread out from other armies.
     */
    @Override
    protected void collidesActor(Entity entity) {
    }
}
