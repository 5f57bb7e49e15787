/*
 * Gun held by a Char that tracks ammo, rate of fire and a brief muzzle flash, and spawns Ammo into
 * the GameWorld. update must run each frame: it advances the fire-delay and flash timers, then
 * recomputes the launch point and the flash placement from the owner's stance and facing. attack
 * checks the delay and the ammo, starts the delay, builds a projectile through the overridable
 * getAmmo, fires it from that launch point and plays the sound. draw shows the flash only while
 * its timer runs. Subclasses set their own icon, sizes and speeds after calling this constructor.
 */
package com.syvalin.mf.main.object.weapon;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.game.GameObject;
import com.syvalin.mf.main.AudioPlayer;
import com.syvalin.mf.main.object.Char;
import com.syvalin.mf.main.object.GameWorld;
import com.syvalin.mf.util.B2d;
import com.syvalin.mf.util.DelayTime;

public class Weapon implements GameObject {
    protected Char owner;
    /**
     * Clamped to maxAmmo by setAmmo and loadAmmo. A maxAmmo of 0 marks infinite ammo; positive
     * values are then cut back to 0, and attack never decrements below it.
     */
    protected int amountOfAmmo;
    protected int attackValue;
    protected TextureRegion icon;
    protected GameWorld world;
    protected int maxAmmo;
    public DelayTime shootDelay;
    public float shootDelayTime;
    protected float ammoSize;
    protected float ammoVel;
    /**
     * Where shots and the flash start. It is (0, 0) until refreshPos first runs, and only as
     * current as the last update.
     */
    protected Vector2 bulletLaunchPos;
    public DelayTime fFxTimer;
    public float fFxTime;
    private Sprite fireFx;

    public Weapon(Char owner, GameWorld world) {
        this.owner = owner;
        this.world = world;
        shootDelay = new DelayTime();
        // Defaults are sized from the owner's drawn width at construction: a width of 40 gives
        // shots 6 across moving at 400.
        shootDelayTime  = 0.400f;
        ammoSize = owner.getDrawingState().width*0.15f;
        ammoVel = owner.getDrawingState().width*10;
        bulletLaunchPos = new Vector2();
        fFxTimer = new DelayTime();
        fFxTime = 0.025f;
        fireFx = new Sprite(Assets.getTextureRegion("h_shoot_fire"));
        setFfxSize(owner.getDrawingState().width*0.45f);
        setIcon(Assets.getTextureRegion("w_ic"));
    }

    public void setFfxTexture(Texture texture) {
        fireFx.setTexture(texture);
    }

    public void setFfxSize(float size) {
        fireFx.setSize(size, size);
        // The origin is placed at the centre so the rotations set in refreshPos turn the flash
        // about its middle.
        fireFx.setOrigin(size*0.5f, 0.5f*size);
    }

    public void refreshPos() {
        // Stance decides the launch point: upward is checked first, then duck, then jump, then
        // standing. Upward shots leave the top edge at 0.258 of the width from the left when
        // facing right, or at the mirrored 1 - 0.258 when facing left. The other stances launch
        // from the front edge at a fixed fraction of the height.
        if (owner.isUpward()) {
            if (owner.isRight()) {
                bulletLaunchPos.x = owner.getDrawingState().x + owner.getDrawingState().width*0.25824177f;
                bulletLaunchPos.y = owner.getDrawingState().y + owner.getDrawingState().height;
            } else {
                bulletLaunchPos.x = owner.getDrawingState().x + owner.getDrawingState().width*0.7417582f;
                bulletLaunchPos.y = owner.getDrawingState().y + owner.getDrawingState().height;
            }
        } else if (owner.isDuck()) {
            if (owner.isRight()) {
                bulletLaunchPos.x = owner.getDrawingState().x + owner.getDrawingState().width;
                bulletLaunchPos.y = owner.getDrawingState().y + owner.getDrawingState().height * 0.20967741f;
            } else {
                bulletLaunchPos.x = owner.getDrawingState().x;
                bulletLaunchPos.y = owner.getDrawingState().y + owner.getDrawingState().height * 0.20967741f;
            }
        } else if (owner.isJump()) {
            if (owner.isRight()) {
                bulletLaunchPos.x = owner.getDrawingState().x + owner.getDrawingState().width;
                bulletLaunchPos.y = owner.getDrawingState().y + owner.getDrawingState().height * 0.35023043f;
            } else {
                bulletLaunchPos.x = owner.getDrawingState().x;
                bulletLaunchPos.y = owner.getDrawingState().y + owner.getDrawingState().height * 0.35023043f;
            }
        } else {
            if (owner.isRight()) {
                bulletLaunchPos.x = owner.getDrawingState().x + owner.getDrawingState().width;
                // Example: an owner drawn at (100, 50), 40 wide and 80 tall, standing and facing
                // right, gives a launch point of (140, 50 + 80*0.297235 = 73.78).
                bulletLaunchPos.y = owner.getDrawingState().y + owner.getDrawingState().height*0.297235f;
            } else {
                bulletLaunchPos.x = owner.getDrawingState().x;
                bulletLaunchPos.y = owner.getDrawingState().y + owner.getDrawingState().height*0.297235f;
            }
        }

        float offsetX = 0;
        float offsetY = 0;
        float fireX;
        float fireY;
        // Flash placement reads bulletLaunchPos, so it must come after the block above. Upward,
        // the flash sits centred above the point. Facing right, it is turned -90 and starts at the
        // point. Facing left, it is turned 90 and ends at the point. In both facing cases it is
        // centred vertically on the point.
        if (owner.isUpward()) {
            fireFx.setRotation(0);
            fireX = bulletLaunchPos.x - (fireFx.getWidth()*0.5f);
            fireY = bulletLaunchPos.y;
        } else if (owner.isRight()) {
            fireFx.setRotation(-90);
            fireX = bulletLaunchPos.x;
            fireY = bulletLaunchPos.y - (fireFx.getHeight()*0.5f);
        } else {
            fireFx.setRotation(90);
            fireX = bulletLaunchPos.x - fireFx.getWidth();
            fireY = bulletLaunchPos.y - (fireFx.getHeight()*0.5f);
        }
        fireFx.setPosition(fireX + offsetX, fireY + offsetY);
    }

    public void setAttackValue(int attackValue) {
        this.attackValue = attackValue;
    }

    public void setIcon(TextureRegion icon) {
        this.icon = icon;
    }

    public void setIcon(Texture texture) {
        setIcon(B2d.tr(texture));
    }

    public void setMaxAmmo(int maxAmmo) {
        this.maxAmmo = maxAmmo;
    }

    public void setAmmo(int amountOfAmmo) {
        this.amountOfAmmo = amountOfAmmo;
        // A larger request is cut to maxAmmo; with maxAmmo 0, every positive request becomes 0.
        if (this.amountOfAmmo > this.maxAmmo) {
            this.amountOfAmmo = maxAmmo;
        }
    }

    public void loadAmmo(int amountOfAmmo) {
        // Adds to the current count before clamping: 3 held plus 5 loaded with a maximum of 6
        // leaves 6.
        this.amountOfAmmo += amountOfAmmo;
        if (this.amountOfAmmo > this.maxAmmo) {
            this.amountOfAmmo = maxAmmo;
        }
    }

    public int getMaxAmmo() {
        return maxAmmo;
    }

    public int getAmountOfAmmo() {
        return amountOfAmmo;
    }

    /**
     * A zero maximum is the infinite-ammo marker; attack then fires without checking the count.
     */
    public boolean infiniteAmmo() {
        return maxAmmo == 0;
    }

    public boolean ammoAvailable() {
        return amountOfAmmo > 0;
    }

    public TextureRegion getIcon() {
        return icon;
    }

    @Override
    public void draw(Batch batch, float delta) {
        // The flash is visible only during the fFxTime window started by each shot, 0.025 s by
        // default.
        if (fFxTimer.isRunning()) {
            fireFx.draw(batch);
        }
    }

    @Override
    public void update(float delta) {
        // Timers step before refreshPos so the launch point is current for any attack issued after
        // this update.
        shootDelay.step(delta);
        fFxTimer.step(delta);
        refreshPos();
    }

    @Override
    public void setAlwaysUpdated(boolean flag) {

    }

    @Override
    public boolean isAlwaysUpdated() {
        return false;
    }

    public void startdelay(float d) {
        shootDelay.start(d);
    }

    public void clearFx() {
        fFxTimer.stop();
    }

    protected void playAudio() {
        AudioPlayer.playSound("m4a1_unsil");
    }

    protected Ammo getAmmo() {
        // attackValue is copied when each projectile is created, so a later setAttackValue affects
        // only later shots.
        Ammo ammo = new Ammo(0, 0, ammoSize, ammoSize, ammoVel);
        ammo.attackValue = attackValue;
        return ammo;
    }

    public void attack() {
        // Fires nothing while the delay runs, or when the count is empty and the weapon is not
        // infinite.
        if (shootDelay.isRunning() ||
                (!ammoAvailable() && !infiniteAmmo())) {
            return;
        }

        // The delay starts before the shot, so any further call within shootDelayTime returns
        // early.
        startdelay(shootDelayTime);
        attack(getAmmo());
        playAudio();
    }

    public void attack(Ammo ammo) {
        // Fires a prepared projectile with no delay or ammo checks, centring it on the launch
        // point: a 6-wide shot with the point at x 140 is placed at x 137. Direction follows the
        // owner, with upward taking priority over facing.
        ammo.x = bulletLaunchPos.x - ammo.width*0.5f;
        ammo.y = bulletLaunchPos.y - ammo.height*0.5f;
        if (owner.isUpward()) {
            ammo.launchUpward();
        } else if (owner.isRight()) {
            ammo.launchRight();
        } else {
            ammo.launchLeft();
        }
        fFxTimer.start(fFxTime);
        world.addActor(ammo);

        // Infinite weapons hold 0 and are never decremented; any other weapon loses one round per
        // shot.
        if (amountOfAmmo > 0)
            amountOfAmmo--;
    }

}
