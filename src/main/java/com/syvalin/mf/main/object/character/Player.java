/*
 * Drives the player character: it sets movement constants from the drawn size, keeps a fixed-order
 * list of weapons plus a separate grenade holder, and handles items, platforms, enemies, damage
 * and respawning. Health and per-weapon ammo are saved to and loaded from preferences under "hp"
 * and "ammo_" plus the weapon index. Weapon slots 1 to 5 are reached through index constants that
 * must match the order in which initWeapon adds the weapons. A shared timer gives temporary
 * immortality after respawn or injury, and it also drives the blinking used when drawing.
 */
package com.syvalin.mf.main.object.character;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;
import com.syvalin.mf.asset.AnimationSet;
import com.syvalin.mf.game.Collision;
import com.syvalin.mf.main.AudioPlayer;
import com.syvalin.mf.main.LevelMeasure;
import com.syvalin.mf.main.object.Char;
import com.syvalin.mf.main.object.Dangerous;
import com.syvalin.mf.main.object.GameWorld;
import com.syvalin.mf.main.object.item.ElectricAmmoItem;
import com.syvalin.mf.main.object.item.FireAmmoItem;
import com.syvalin.mf.main.object.item.GrenadeAmmoItem;
import com.syvalin.mf.main.object.item.HmgAmmoItem;
import com.syvalin.mf.main.object.item.HpItem;
import com.syvalin.mf.main.object.item.LaserAmmoItem;
import com.syvalin.mf.main.object.item.RocketAmmoItem;
import com.syvalin.mf.main.object.movingplatform.ActivableMover;
import com.syvalin.mf.main.object.sceneplatform.FinishSign;
import com.syvalin.mf.main.object.weapon.ElectricWeapon;
import com.syvalin.mf.main.object.weapon.FireWeapon;
import com.syvalin.mf.main.object.weapon.GrenadeHolder;
import com.syvalin.mf.main.object.weapon.HmgWeapon;
import com.syvalin.mf.main.object.weapon.LaserWeapon;
import com.syvalin.mf.main.object.weapon.RocketWeapon;
import com.syvalin.mf.main.object.weapon.Weapon;
import com.syvalin.mf.pref.Pref;
import com.syvalin.mf.util.DelayTime;
import com.syvalin.mf.world.Actor;
import com.syvalin.mf.world.Entity;
import com.syvalin.mf.world.Item;

public class Player extends Char
{
    /**
     * Set whenever the current weapon is replaced; isWeaponJustChanged reads and clears it.
     */
    private boolean weaponJustChanged;
    /**
     * Full height captured at initialization, used to undo shrinkToDuckHeight.
     */
    private float storedHeight;
    private boolean missionAccomplished;
    protected GameWorld gameWorld;
    private Weapon weapon;
    private GrenadeHolder grenadeHolder;// Granat; tidak dipengaruhi switch weapon
    private int currentWeaponIndex;
    private Array<Weapon> weapons;
    /**
     * Preference keys: ammo is stored as "ammo_" plus the weapon index, for example "ammo_2" for
     * the rocket slot.
     */
    private final String PREF_HP = "hp";
    private final String PREF_AMMO_PREFIX = "ammo_";
    /**
     * Indexes into weapons; each value equals the position at which initWeapon adds that weapon.
     */
    private final int default_weapon = 0;
    private final int hmg_weapon = 1;
    private final int rocket_weapon = 2;
    private final int fire_weapon = 3;
    private final int laser_weapon = 4;
    private final int electric_weapon =5;

    private DelayTime immortalTimer;
    private boolean blink;
    private float blinkTimeCount;
    /**
     * Jumps since the last stop; jump refuses once this passes maxJump.
     */
    private int jumpCount = 0;
    private int maxJump =1;

    private float maxBlinkTime = 0.05f;
    private int availableWeapon;

    public Player(float x, float y, float w, float h, GameWorld game)
    {
        super(x, y, w, h);
        gameWorld = game;
        AnimationSet.player(this);
        fitTexture(0.3f, 0.7f);
        initializePlayer();
        setName("CP");
    }
    public void initializePlayer()
    {
        // Speeds and gravity scale with the drawn size. For example, a drawn height of 100 gives
        // constVelY 697.5 and gravity 697.5 × 3.125 = 2179.6875.
        constVelX = drawingState.width * 3.0f;
        constVelY = drawingState.height * 4.5f * 1.55f;
        constantGravity = constVelY * 1.25f * 2.5f;
        initWeapon();
        // Must come before setDefaultState, which writes maxHealthAmount to preferences, and
        // initWeapon must run earlier because that method loops over weapons.
        setMaxHealthAmount(LevelMeasure.PLAYER_HEALTH);
        if (Pref.getInt(PREF_HP) < 1)
        {
            setDefaultState();// set default if invalid pref
        }
        storedHeight = height;
        immortalTimer = new DelayTime();
    }
    private void initWeapon()
    {
        weapons = new Array<Weapon>();
        addWeapon(new Weapon(this, gameWorld),LevelMeasure.DEFAULT_WPN_ATTCK_VAL);
        // Called once only the default weapon is in the list: the index goes from 0 to 1, wraps
        // back to 0, and the default weapon becomes current. weapon is still null at this point,
        // so no fx is cleared.
        switchWeapon();
        addWeapon(new HmgWeapon(this, gameWorld),LevelMeasure.HMG_WPN_ATTCK_VAL);
        addWeapon(new RocketWeapon(this, gameWorld),LevelMeasure.ROCKET_WPN_ATTCK_VAL);
        addWeapon(new FireWeapon(this, gameWorld),LevelMeasure.FIRE_WPN_ATTCK_VAL);
        addWeapon(new LaserWeapon(this, gameWorld),LevelMeasure.LASER_WPN_ATTCK_VAL);
        addWeapon(new ElectricWeapon(this, gameWorld),LevelMeasure.EL_WPN_ATTCK_VAL);
        grenadeHolder = new GrenadeHolder(this, gameWorld);
        grenadeHolder.setAttackValue(LevelMeasure.GRENADE_ATTCK_VAL);
    }
    public void addWeapon(Weapon w, int attackValue)
    {
        w.setAttackValue(attackValue);
        weapons.add(w);
    }
    /**
     * Cycles forward through every weapon, wrapping to index 0 after the last, whether or not the
     * next weapon has ammo.
     */
    public void switchWeapon()
    {
        currentWeaponIndex++;
        if (currentWeaponIndex > weapons.size - 1)
        {
            currentWeaponIndex = 0;
        }
        refreshCurrentWeapon();
    }

    /**
     * Clears the effects of the outgoing weapon before swapping, then gives the new weapon a short
     * start delay so it cannot fire at once.
     */
    public void refreshCurrentWeapon()
    {
        if (weapon != null)
        {
            weapon.clearFx();
        }
        weapon = weapons.get(currentWeaponIndex);
        weapon.startdelay(0.25f);//little bit delay
        weaponJustChanged = true;
    }
    public void setDefaultWeapon()
    {
        currentWeaponIndex = default_weapon;
        refreshCurrentWeapon();
    }
    /**
     * The index is not range-checked, so it must be a valid position in weapons.
     */
    public void setWeapon(int weaponIndex)
    {
        currentWeaponIndex = weaponIndex;
        refreshCurrentWeapon();
    }
    /**
     * Read-and-clear: it returns true only on the first call after a change, so a change is
     * reported once.
     */
    public boolean isWeaponJustChanged()
    {
        boolean temp = weaponJustChanged;
        if (weaponJustChanged)
        {
            weaponJustChanged = false;
        }
        return temp;
    }
    public Weapon getWeapon()
    {
        return weapon;
    }
    public GrenadeHolder getGrenadeHolder()
    {
        return grenadeHolder;
    }
    public void actionAttack()
    {
        // The attack runs only when no attack is already in progress; countWeapon then recounts
        // usable weapons in case this shot used the last ammo.
        if (!isAttack())//cegah actionAttack jika sedang attack
        {
            weapon.attack();
            countWeapon();
        }
    }

    public void throwGrenade()
    {
        // Grenades are blocked while the attack button is held as well as during an attack.
        if (!isAttack() && !actionAttckFlag)//cegah saat attack atau actionAttckFlag
        {
            grenadeHolder.attack();
        }
    }
    /**
     * Shared frame duration for the idle, duck and upward animations in both directions; a shorter
     * value animates them faster while shooting.
     */
    public void setIdleShootAnimFd(float fd)
    {
        getAnimation(Actor.Activity.IDLE_RIGHT).setFrameDuration(fd);
        getAnimation(Actor.Activity.IDLE_LEFT).setFrameDuration(fd);

        getAnimation(Actor.Activity.DUCK_RIGHT).setFrameDuration(fd);
        getAnimation(Actor.Activity.DUCK_LEFT).setFrameDuration(fd);

        getAnimation(Actor.Activity.UPWARD_RIGHT).setFrameDuration(fd);
        getAnimation(Actor.Activity.UPWARD_LEFT).setFrameDuration(fd);
    }
    public void actionAttackStart()
    {
        // Held attack uses 0.075 frame duration, and actionAttackStop sets it back to 0.35.
        setIdleShootAnimFd(0.075f);
        actionAttckFlag = true;
        // A short delay is started only if none is running, so pressing attack never shortens a
        // delay that is already active.
        if (!weapon.shootDelay.isRunning())
        {
            weapon.startdelay(0.032f);
        }
    }

    public void actionAttackStop()
    {
        setIdleShootAnimFd(0.35f);
        actionAttckFlag = false;
    }

    @Override
    protected void changeActivity(Actor.Activity newActivity)
    {
        if (actionAttckFlag)// kondisi sebenarnya, tidak harus atack
        {
            // While attack is held, every activity change restarts the weapon's full shoot delay.
            weapon.startdelay(weapon.shootDelayTime);
        }
        super.changeActivity(newActivity);
    }

    @Override
    public void update(float delta)
    {
        super.update(delta);
        weapon.update(delta);
        grenadeHolder.update(delta);
        // Advances the immortality timer that isImmortal and isBlink read.
        immortalTimer.step(delta);
    }
    @Override
    public void draw(Batch batch, float delta)
    {
        if (!isBlink())// blink hanya tubuh
        {
            super.draw(batch, delta);// tubuh
        }
        // Weapon effects are drawn even while the body is hidden by blinking.
        weapon.draw(batch, delta);// attack fx efect/view
    }
    @Override
    protected void collidesItem(Entity item)
    {
        // Items are taken only on real overlap; each ammo type is routed to the weapon slot of the
        // same kind.
        if (overlaps(item))
        {
            if (item instanceof HpItem)
            {
                addHp((HpItem) item);
            } else if (item instanceof GrenadeAmmoItem)
            {
                addGrenade((GrenadeAmmoItem) item);
            }
             else if (item instanceof HmgAmmoItem)
             {
                 addAmmo((Item)item,hmg_weapon);
             }
             else if (item instanceof RocketAmmoItem)
             {
                 addAmmo((Item)item,rocket_weapon);
             }
             else if (item instanceof FireAmmoItem)
             {
                 addAmmo((Item)item,fire_weapon);
             }
             else if (item instanceof LaserAmmoItem)
             {
                 addAmmo((Item)item,laser_weapon);
             }
             else if (item instanceof ElectricAmmoItem)
             {
                 addAmmo((Item)item,electric_weapon);
             }


        }
    }
    @Override
    protected void collidesScenePlatform(Entity scenePlatform)
    {
        if (scenePlatform instanceof  FinishSign)
        {
            if (overlaps(scenePlatform))
            {
                missionAccomplished = true;
            }
        }
    }
    @Override
    protected void collideDangerousPlatform(Dangerous hurtPlatform, Collision.Side side)
    {
        super.collideDangerousPlatform(hurtPlatform, side);
        AudioPlayer.playSound("pep1");
    }
    @Override
    protected void collidesMovingPlatform(Entity movingPlatform)
    {
        if (movingPlatform instanceof ActivableMover)
        {
            // An ActivableMover is triggered only when collision reports TOP; normal
            // moving-platform handling then runs in every case.
            if (Collision.check(this, movingPlatform) == Collision.Side.TOP)
            {
                ((ActivableMover) movingPlatform).activate();
            }
        }
        super.collidesMovingPlatform(movingPlatform);
    }
    @Override
    protected void collidesActor(Entity actor)
    {
        if (actor instanceof Army)
        {
            Char enemy = (Char) actor;
            // Melee hits an Army only while attack is held, no attack is in progress, and the
            // enemy is not hurt, dead, falling or jumping, so a touch does not deal repeated hits.
            if (actionAttckFlag && !isAttack() && !enemy.isHurt()
                    && !enemy.isDead() && !enemy.isFall() && !enemy.isJump())
            {
                attackOnce();
                enemy.injures(attackValue);
            }
        }
    }

    public void addHp(HpItem hpItem)
    {
        setHealthAmount(getHealthAmount() + hpItem.getValue());
        hpItem.setExpired(true);
        AudioPlayer.playSound("m4a1_clipin");
    }
    public void addAmmo(Item item, int id)
    {

         // Loads the ammo, consumes the item, recounts usable weapons and then switches to the
         // refilled weapon.
         Weapon w = weapons.get(id);
         w.loadAmmo(item.getValue());
         item.setExpired(true);
         AudioPlayer.playSound("m4a1_clipin");
         countWeapon();
         setWeapon(id);
      }

    public void addGrenade(GrenadeAmmoItem ammoItem)
    {
        grenadeHolder.loadAmmo(ammoItem.getValue());
        ammoItem.setExpired(true);
        AudioPlayer.playSound("m4a1_clipin");
    }

    @Override
    public boolean isAlwaysUpdated()
    {
        return true;
    }//selalu terupdate

    @Override
    public void jump()
    {
        // Falling counts as a used jump, so with maxJump 1 a fall from a ledge blocks jumping.
        // From the ground the first call makes the count 1 and jumps; the next call makes it 2 or
        // 3 and returns.
        if(isFall())
        {
            jumpCount++;
        }
        if(++jumpCount > maxJump)// more than it allow, the counter tetap bertambah
        {
            return;
        }
        super.jump();
    }

    @Override
    public void attackOnce()
    {
        // An attack while crouched first restores the full height.
        if(height != storedHeight)
        {
            restoreFullHeight();
        }
        super.attackOnce();
        AudioPlayer.playSound("knife_hit");
    }

    @Override
    public void stop()
    {
        // Landing or stopping resets the jump count.
        jumpCount = 0;// reset
        super.stop();
    }

    @Override
    public void die()
    {
        // Stopping the timer ends immortality and blinking, so isImmortal is false after death.
        if(isImmortal())
        {
            immortalTimer.stop();
        }
        super.die();
        AudioPlayer.playSound("pep1");
    }

    public boolean isMissionAccomplished()
    {
        return missionAccomplished;
    }
    /**
     * Writes full health and zero ammo for slots 1 to 5. Slot 0, the default weapon, is never
     * saved or loaded.
     */
    public void setDefaultState()
    {
        Pref.putInt(PREF_HP, maxHealthAmount);//divert to setting
        for (int i = 0; i < weapons.size; i++)
        {
            if (i > 0)
            {
                Pref.putInt(PREF_AMMO_PREFIX + i, 0);
            }
        }
        countWeapon();
    }
    public void exportState()
    {
        //divert to setting with updated state
        Pref.putInt(PREF_HP, getHealthAmount());
        // Same slot rule as setDefaultState: only indices 1 and up are stored.
        for (int i = 0; i < weapons.size; i++)
        {
            if (i > 0)
            {
                Weapon w = weapons.get(i);
                Pref.putInt(PREF_AMMO_PREFIX + i, w.getAmountOfAmmo());
            }
        }
    }
    /**
     * Despite its name, this writes default values and not the current state.
     */
    public void exportStateSafe()
    {
        setDefaultState();
    }
    /**
     * Loads health and per-weapon ammo from preferences, then recounts usable weapons.
     */
    public void importState()
    {
        //ambil data dari setting with updated state
        setHealthAmount(Pref.getInt(PREF_HP));
        for (int i = 0; i < weapons.size; i++)
        {
            if (i > 0)
            {
                Weapon w = weapons.get(i);
                w.setAmmo(Pref.getInt(PREF_AMMO_PREFIX + i));
            }
        }
        countWeapon();
    }
    /**
     * Counts weapons that have ammo or never run out. It must be rerun after any ammo change,
     * which is why loading, firing and importing all call it.
     */
    public void countWeapon(){
        availableWeapon = 0;
        for(Weapon w : weapons){
            if(w.ammoAvailable() || w.infiniteAmmo()){
                availableWeapon++;
            }
        }
    }

    public int getAvailableWeapon()
    {
        return availableWeapon;
    }

    public void shrinkToDuckHeight()
    {
        // Crouching keeps only 20% of the height, e.g. 50 becomes 10. storedHeight holds the full
        // height, which attackOnce and restoreFullHeight put back.
        height = (float)(height * 0.2);
    }

    /**
     * Puts back the full height saved in storedHeight at initialization.
     */
    public void restoreFullHeight()
    {
        height =  storedHeight;
    }
    /**
     * Resets the jump count through stop and returns the player to the last standing point with
     * full health. It gives 5 units of immortality, refills HMG ammo and selects that weapon, and
     * refills grenades.
     */
    public void respawn()
    {
        stop();
        setHealthAmount(LevelMeasure.PLAYER_HEALTH);
        setPosition(lastStandX, lastStandY);
        setImmortal(5);
        setNormalColor();
        rotation = 0;
        weapons.get(hmg_weapon).loadAmmo(LevelMeasure.HMG_WPN_MAX_AMMO);countWeapon();setWeapon(hmg_weapon);
        grenadeHolder.loadAmmo(LevelMeasure.GRENADE_MAX_AMMO);
    }
    public void setImmortal(float time)
    {
        // Blinking is restarted in its visible-off phase each time immortality begins.
        immortalTimer.start(time);
        resetBlink();
    }
    public boolean isImmortal()
    {
        return immortalTimer.isRunning();
    }
    @Override
    public void injures(int attackValue)
    {
        // Damage is ignored completely while immortal or dead. Health is clamped at 0; for
        // example, 10 health and 15 damage gives 0 and no immortality. A surviving hit grants 3
        // units of immortality.
        if (!isImmortal() && !isDead())// Godblock
        {
            healthAmount -= attackValue;
            if (healthAmount < 0)
            {
                healthAmount = 0;
            }
            if (healthAmount > 0)
            {
                setImmortal(3); //kasih waktu untuk immortal after injured
            }
            // Any burning state is cleared after a hit.
            if (burnFlag)// jika api, matikan saja setelah itu, karena kadaluarsa
            {
                burnFlag = false;
            }
        }
    }
    @Override
    public void hurt()
    {
        // Hurt handling is skipped while immortal, even when it does not come from an attack.
        if (!isImmortal())// buka block bila imortal tanpa kena attack(misal karena jatuh)
        {
            super.hurt();
        }
    }
    public boolean isBlink()
    {
        // The count grows by 0.016 per call, not by delta. From 0 it reaches 0.064 on the fourth
        // call, and the fifth call toggles, so the body switches visibility every four calls,
        // which is every four draw frames.
        if (immortalTimer.isRunning())
        {
            if (blinkTimeCount > maxBlinkTime)
            {
                blink = !blink;
                blinkTimeCount = 0;
            }
            blinkTimeCount += 0.016;
        } else if (blink && !immortalTimer.isRunning())
        {
            blink = false;//post balink
        }
        return blink;
    }
    private void resetBlink()
    {
        blink = true;
        blinkTimeCount = 0;
    }
}
