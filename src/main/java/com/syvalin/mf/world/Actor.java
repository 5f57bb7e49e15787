package com.syvalin.mf.world;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.EnumMap;

/**
 * A mob driven by activities. Starting an activity turns the facing to the activity's side,
 * picks its animation and sets its start velocity once: constVelX sideways for a move,
 * constVelY upward for a jump, rest for all others. Jumps and falls are pulled down by
 * constantGravity. An activity started with a duration ends by itself and the actor goes back
 * to idle, facing as before.
 */
public class Actor extends Mob {

    public enum Activity {
        IDLE_RIGHT, IDLE_LEFT, MOVE_RIGHT, MOVE_LEFT, JUMP_RIGHT, JUMP_LEFT, FALL_RIGHT, FALL_LEFT,
        ATTACK_RIGHT, ATTACK_LEFT, HURT_RIGHT, HURT_LEFT, DIE_RIGHT, DIE_LEFT, DUCK_RIGHT, DUCK_LEFT,
        UPWARD_RIGHT, UPWARD_LEFT
    }

    public float constVelX;
    protected float constVelY, constantGravity;

    /** Seconds since the current activity started. */
    public float activityTime;
    protected boolean isActivityJustStarted;

    protected Animation<TextureRegion> anim;
    protected float animTimeState;

    private Activity activity = Activity.IDLE_RIGHT;
    // 0 means the activity runs until another one starts.
    private float activityDuration;
    private final EnumMap<Activity, Animation<TextureRegion>> animations = new EnumMap<>(Activity.class);

    public Actor() {
        setType(Types.ENTITY_ACTOR);
    }

    public void startActivity(Activity activity) {
        startActivity(activity, 0);
    }

    public void startActivity(Activity activity, float duration) {
        changeActivity(activity);
        activityDuration = duration;
    }

    /**
     * Every activity change, a restart of the current one included, passes here.
     */
    protected void changeActivity(Activity newActivity) {
        activity = newActivity;
        anim = getAnimation(newActivity);
        animTimeState = 0;
        activityTime = 0;
        activityDuration = 0;
        isActivityJustStarted = true;
        horizontalDirection = newActivity.name().endsWith("_RIGHT") ? Direction.RIGHT : Direction.LEFT;

        setZeroVel();
        switch (newActivity) {
            case MOVE_RIGHT:
                velocity.x = constVelX;
                break;
            case MOVE_LEFT:
                velocity.x = -constVelX;
                break;
            case JUMP_RIGHT:
            case JUMP_LEFT:
                setVelY(constVelY);
                break;
            default:
                break;
        }
    }

    public boolean isActivity(Activity activity) {
        return this.activity == activity;
    }

    public Animation<TextureRegion> getAnimation(Activity activity) {
        return animations.get(activity);
    }

    public void setAnimation(Activity activity, Animation<TextureRegion> animation) {
        animations.put(activity, animation);
        if (this.activity == activity)
            anim = animation;
    }

    public float getActTime() {
        return activityTime;
    }

    @Override
    public void update(float delta) {
        activityTime += delta;
        if (activityDuration > 0 && activityTime >= activityDuration) {
            startActivity(horizontalDirection == Direction.RIGHT ? Activity.IDLE_RIGHT : Activity.IDLE_LEFT);
        }

        switch (activity) {
            case JUMP_RIGHT:
            case JUMP_LEFT:
                velocity.y -= constantGravity * delta;
                break;
            case FALL_RIGHT:
            case FALL_LEFT:
                velocity.y -= constantGravity * delta;
                onFall(Direction.DOWN, delta);
                break;
            case MOVE_RIGHT:
            case MOVE_LEFT:
                onMove(horizontalDirection, delta);
                break;
            case UPWARD_RIGHT:
            case UPWARD_LEFT:
                onUpward(Direction.UP, delta);
                break;
            default:
                break;
        }

        move(delta);
        isActivityJustStarted = false;
    }

    protected void onMove(Direction direction, float delta) {
    }

    protected void onUpward(Direction direction, float delta) {
    }

    protected void onFall(Direction direction, float delta) {
    }
}
