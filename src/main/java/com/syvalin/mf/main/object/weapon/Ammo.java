/*
 * Base projectile: an actor that, once launched in a direction, flies until it hits something or
 * passes its range, then shows a short explosion and expires. The constructor stores speed and
 * timers and calls init, which picks the animation and sizes the drawn rectangle. Subclasses
 * override init, hit, explode and the collision hooks. Each update steps the flash timer, adds the
 * distance travelled and checks the two expiry rules. collides routes each overlapping entity to
 * the platform hook or the actor hook. A hit switches to a die activity, which isHit detects and
 * which blocks any further damage.
 */
package com.syvalin.mf.main.object.weapon;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.syvalin.mf.asset.AnimationSet;
import com.syvalin.mf.game.Collidable;
import com.syvalin.mf.main.object.Char;
import com.syvalin.mf.main.object.TopSidedPlatorm;
import com.syvalin.mf.main.object.character.Player;
import com.syvalin.mf.util.DelayTime;
import com.syvalin.mf.util.RepeatTime;
import com.syvalin.mf.world.Actor;
import com.syvalin.mf.world.Entity;
import com.syvalin.mf.world.Mob;
import com.syvalin.mf.world.MovingPlatform;
import com.syvalin.mf.world.Platform;

public class Ammo extends Actor implements Collidable {

    /**
     * A maxLaunchRange of 0 means no range limit. currentLaunchRange is the signed distance
     * travelled, counted on x.
     */
    protected float explosionTime, maxLaunchRange, currentLaunchRange, vel;
    protected Rectangle drawingState;
    public int attackValue;
    /**
     * Package-visible draw parameters passed to batch.draw: rotation pivot, scale, and rotation in
     * degrees.
     */
    float originX, originY, rotation, scaleX, scaleY;
    protected DelayTime explosionTimer;
    protected RepeatTime repeatTime;
    /**
     * Tint applied while drawing; the flash listeners in subclasses change it.
     */
    protected float r, g, b;

    public Ammo(float x, float y, float width, float height, float vel) {
        setPosition(x, y);
        setSize(width, height);
        this.vel = vel;
        this.constVelX = vel;
        this.constVelY = vel;
        explosionTimer = new DelayTime();
        explosionTime = 0.05f;
        b = g = r = 1;
        repeatTime = new RepeatTime(60, 60, false);
        // init runs inside this constructor. A subclass override therefore executes before that
        // subclass's own field initializers and constructor body.
        init();
    }

    protected void init() {
        AnimationSet.bullet(this);
        initDrawingState();
    }

    protected void initDrawingState() {
        TextureRegion t = getAnimation(Activity.MOVE_RIGHT).getKeyFrame(0);
        // The drawn rectangle starts at the pixel size of the first MOVE_RIGHT frame. fitOutside
        // then scales it to cover the collision bounds while keeping the frame's aspect ratio.
        drawingState = new Rectangle(0, 0, t.getRegionWidth(), t.getRegionHeight());
        drawingState.fitOutside(this);
        // The pivot sits at the centre of the drawn rectangle, so rotation turns the sprite in
        // place.
        originX = drawingState.width * 0.5f;
        originY = drawingState.height * 0.5f;
        scaleX = scaleY = 1;
        rotation = 0;
    }

    public void setAttackValue(int attack) {
        attackValue = attack;
    }

    public void setMaxLaunchRange(float range) {
        maxLaunchRange = range;
    }

    public boolean isHit() {
        return isActivity(Activity.DIE_RIGHT) || isActivity(Activity.DIE_LEFT);
    }

    protected void updateDrawingState() {
        // Centres the drawn rectangle on the collision bounds. Example: bounds at x 100 with width
        // 10 and a drawn width of 16 give drawingState.x 97.
        drawingState.x = x + (width * 0.5f - drawingState.width * 0.5f);
        drawingState.y = y + (height * 0.5f - drawingState.height * 0.5f);
    }

    @Override
    public void draw(Batch batch, float deltaTime) {
        // The animation clock advances only here, so animations progress only while the ammo is
        // drawn.
        animTimeState += deltaTime;
        batch.setColor(r, g, b, 1);
        batch.draw(anim.getKeyFrame(animTimeState, true), drawingState.x, drawingState.y,
                originX, originY,
                drawingState.width, drawingState.height,
                scaleX, scaleY, rotation
        );
        // Resets the batch tint so that sprites drawn after this one are not coloured.
        batch.setColor(1, 1, 1, 1);
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        repeatTime.step(deltaTime);
        // Only constVelX is counted, for every launch direction. Example: at 200 units per second
        // with a range of 600, the ammo expires after 3 seconds.
        currentLaunchRange += constVelX * deltaTime;
        explosionTimer.step(deltaTime);
        // Once hit, the ammo stays alive only while the explosion timer runs, which is
        // explosionTime seconds after explode.
        if (isHit() && !explosionTimer.isRunning()) {
            setExpired(true);
        }
        // The !isHit check stops a range expiry from cutting short an explosion that is already
        // under way.
        if (maxLaunchRange != 0 && Math.abs(currentLaunchRange) >= maxLaunchRange && !isHit()) {
            setExpired(true);
        }
        updateDrawingState();
    }

    @Override
    public void collides(Entity e) {
        // Self and non-overlapping entities are ignored. Platforms are checked before actors, so
        // an entity that is both is treated as a platform.
        if (this == e || !overlaps(e)) {
            return;
        }
        if (e instanceof Platform || e instanceof MovingPlatform) {
            collidesPlatform(e);
            return;
        }
        if (e instanceof Actor) {
            collidesActor(e);
            return;
        }
    }

    protected void collidesPlatform(Entity e) {
        // Top-sided platforms are passed through; any other platform ends the flight.
        if (!isHit() && !(e instanceof TopSidedPlatorm)) {
            hit();
        }
    }

    protected void collidesActor(Entity e) {
        // The !isHit guard lets each ammo damage at most one character. This base type never hurts
        // the player.
        if (!isHit() && e instanceof Char && !(e instanceof Player)) {
            Char c = (Char) e;
            if (!c.isDead()) {
                c.injures(attackValue);
                hit();
            }
        }
    }

    @Override
    public void collides(Array<? extends Entity> entities) {
        for (int i = 0; i < entities.size; i++) {
            // Every entity goes through the single-entity collides, so the filtering rules live in
            // one place.
            collides(entities.get(i));
        }
    }

    @Override
    public void collides(Array<? extends Entity>... entities) {
        for (int i = 0; i < entities.length; i++) {
            Array<? extends Entity> a = entities[i];
            for (int j = 0; j < a.size; j++) {
                collides(a.get(j));
            }
        }
    }

    public void launchRight() {
        startActivity(Activity.MOVE_RIGHT);
        // Sprite rotation per direction: -90 for right, 90 for left, 180 for down. launchUpward
        // leaves the rotation as it was.
        rotation = -90;
    }

    public void launchLeft() {
        startActivity(Activity.MOVE_LEFT);
        rotation = 90;
    }

    public void launchUpward() {
        startActivity(Activity.UPWARD_RIGHT);
    }

    public void launchDownward() {
        startActivity(Activity.FALL_RIGHT);
        rotation = 180;
    }

    public void hit() {
        // The die activity follows the horizontal facing; any facing other than right uses
        // DIE_LEFT.
        if (isHorizontalDirection(Mob.Direction.RIGHT)) {
            startActivity(Activity.DIE_RIGHT);
        } else {
            startActivity(Activity.DIE_LEFT);
        }
        explode();
    }

    public void explode() {
        drawingState.height = height * 1.5f;
        drawingState.width = width * 1.5f;
        originX = drawingState.width * 0.5f;
        originY = drawingState.height * 0.5f;
        updateDrawingState();
        explosionTimer.start(explosionTime);
    }

    public boolean isStop() {
        return isActivity(Activity.IDLE_RIGHT) || isActivity(Activity.IDLE_LEFT);
    }

    public boolean isMoveRight() {
        return isActivity(Activity.MOVE_RIGHT);
    }

    public boolean isMoveLeft() {
        return isActivity(Activity.MOVE_LEFT);
    }

    public boolean isMoving() {
        return isMoveRight() || isMoveLeft();
    }

    public boolean isUpward() {
        return isActivity(Activity.UPWARD_RIGHT) || isActivity(Activity.UPWARD_LEFT);
    }

    public boolean isRight() {
        return isHorizontalDirection(Mob.Direction.RIGHT);
    }

    public boolean isLeft() {
        return isHorizontalDirection(Mob.Direction.LEFT);
    }

    @Override
    protected void onUpward(Mob.Direction direction, float deltaTime) {
        if (isActivityJustStarted) {
            // On the first upward frame, vertical speed is set to constVelY, which is the speed
            // passed to the constructor.
            setVelY(constVelY);
        }
    }
}
