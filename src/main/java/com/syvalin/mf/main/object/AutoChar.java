package com.syvalin.mf.main.object;

import com.badlogic.gdx.math.MathUtils;
import com.syvalin.mf.auto.Autable;
import com.syvalin.mf.main.object.character.Player;

/**
 * Char driven by onAuto after each update: MOVING closes in on the player, ATTACK runs the attack
 * while in contact. setBreak pauses it, as the editor does for every enemy it places.
 */
public abstract class AutoChar extends Char implements Autable {

    public enum Mode {
        MOVING, ATTACK
    }

    // Null until a subclass fetches it in onAuto.
    protected Player player;

    // Contact holds while the centres are at most this far apart on each axis.
    protected float XContactRange, YContactRange;

    private Mode mode;
    private boolean breakFlag;

    public AutoChar(float x, float y, float width, float height) {
        super(x, y, width, height);
        mode = Mode.MOVING;
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        // A dead char keeps its DIE activity, so it makes no more decisions.
        if (!isBreak() && !isDead())
            onAuto();
    }

    @Override
    public void onAuto() {
        if (mode == Mode.MOVING)
            autoMoving();
        else if (mode == Mode.ATTACK)
            autoAttack();
    }

    protected abstract void autoMoving();

    protected abstract void autoAttack();

    protected void setMode(Mode mode) {
        this.mode = mode;
    }

    protected boolean isContactPlayer() {
        return player != null
                && Math.abs(player.centerX() - centerX()) <= XContactRange
                && Math.abs(player.centerY() - centerY()) <= YContactRange;
    }

    /**
     * Starts moving toward the player only from idle, or when moving the wrong way. It runs every
     * frame, so it never restarts the current move and never cuts an attack, fall or death.
     */
    protected void moveToPlayer() {
        if (!isStop() && !isMoving())
            return;

        if (isPlayerOnLeft() && !isMoveLeft())
            moveLeft();
        else if (isPlayerOnRight() && !isMoveRight())
            moveRight();
    }

    /** True when the player lies wholly left of this char; overlapping is neither side. */
    protected boolean isPlayerOnLeft() {
        return player != null && player.rightX() < x;
    }

    /** True when the player lies wholly right of this char; overlapping is neither side. */
    protected boolean isPlayerOnRight() {
        return player != null && player.x > rightX();
    }

    /** Random float from 0 (inclusive) to max (exclusive). */
    protected float randomRange(float max) {
        return MathUtils.random(max);
    }

    /**
     * Randomly stops, moves left or moves right. Stopping weighs stopWeight against one for each
     * direction, so 1 gives a third each.
     */
    protected void startRandomMove(int stopWeight) {
        int pick = MathUtils.random(stopWeight + 1);
        if (pick == 0)
            moveLeft();
        else if (pick == 1)
            moveRight();
        else
            stop();
    }

    @Override
    public void setBreak(boolean b) {
        breakFlag = b;
    }

    @Override
    public boolean isBreak() {
        return breakFlag;
    }
}
