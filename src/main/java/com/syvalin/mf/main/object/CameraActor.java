/*
 * Makes the game camera follow the player, as a Mob whose x and y are copied into camera.position.
 * Each update picks a velocity from where the player stands relative to the camera. It then moves,
 * clamps the view to the cell grid's bounds, kills the player once they drop too far below the
 * view, and adds a vertical shake while the quake timer runs. initialize needs the camera and
 * player set first, and lock makes the move methods stop instead of moving.
 */
package com.syvalin.mf.main.object;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.syvalin.mf.game.BouncingValue;
import com.syvalin.mf.lifecycle.MainGame;
import com.syvalin.mf.util.DelayTime;
import com.syvalin.mf.world.Mob;

public class CameraActor extends Mob {

    protected MainGame mainGame;
    protected GameWorld gameWorld;
    protected OrthographicCamera camera;
    protected Char player;

    protected DelayTime quakeTimer;
    protected BouncingValue quakeMFx;
    protected Vector2 constVel;

    protected float centerX, centerY;
    
    protected float maxHorizontalRange;
    protected float maxVerticalRange;

    protected float mostLeftX, mostRightX, mostBottomY, mostTopY;
    protected float fallToDeath;

    protected boolean locked;

    public CameraActor(MainGame mainGame, GameWorld gameWorld) {
        this.mainGame = mainGame;
        this.gameWorld = gameWorld;
        this.player = this.gameWorld.getPlayer();
        setCamera(this.gameWorld.getCamera());
        initialize();

        quakeMFx = new BouncingValue();
        // Shake size scales with world height: for worldHeight 800 the offset bounces between 0
        // and 4 in steps of 2.
        float maxQuakeValue = this.mainGame.size.worldHeight * 0.005f;
        float quakeDelta = this.mainGame.size.worldHeight * 0.0025f;
        quakeMFx.setMinValue(0);
        quakeMFx.setMaxValue(maxQuakeValue);
        quakeMFx.setDelta(quakeDelta);

        quakeTimer = new DelayTime();
    }

    public void setPlayer(Char player) {
        this.player = player;
    }

    /**
     * Recentres on the player, rebuilds the bounds from the current grid and cancels any running
     * quake; the current velocity is left as it was.
     */
    public void restart() {
        unlock();
        setPosition(player.getCenter(new Vector2()));
        initWorldBounds();
        adjustPosition();
        
        if (quakeTimer.isRunning()) {
            quakeTimer.stop();
        }
    }

    public void initialize() {

        setConstVel(player.constVelX, player.constVelX);
        setPosition(player.getCenter(new Vector2()));
        
        maxHorizontalRange = 0;
        // The horizontal dead zone is zero, so the camera reacts as soon as the player's centre
        // passes x. Vertically the player may stray a quarter of worldHeight either way, for
        // example 200 when worldHeight is 800.
        maxVerticalRange = mainGame.size.worldHeight / 4;
        
        centerX = 0;
        centerY = maxVerticalRange;

        // This is the fall limit below the camera centre: half the viewport plus two player
        // heights. A 480-high view and a 40-high player give 240 + 80 = 320.
        fallToDeath = (camera.viewportHeight / 2) + (player.height * 2);

        initWorldBounds();
        adjustPosition();
    }

    public void setCamera(OrthographicCamera camera) {
        this.camera = camera;
    }

    public void setConstVel(Vector2 constVel) {
        this.constVel = constVel;
    }

    public void setConstVel(float x, float y) {
        setConstVel(new Vector2(x, y));
    }

    public void setCenterPlayer() {
        this.x = player.x + centerX;
        this.y = player.y + centerY;
    }

    public boolean isHorizontalDirection(Direction direction) {
        return horizontalDirection == direction;
    }

    public boolean isVerticalDirection(Direction direction) {
        return verticalDirection == direction;
    }

    public boolean isMoveLeft() {
        return getVelX() != 0 && isHorizontalDirection(Direction.LEFT);
    }

    public boolean isMoveRight() {
        return getVelX() != 0 && isHorizontalDirection(Direction.RIGHT);
    }

    public boolean isMoveUp() {
        return getVelY() != 0 && isVerticalDirection(Direction.UP);
    }

    public boolean isMoveDown() {
        return getVelY() != 0 && isVerticalDirection(Direction.DOWN);
    }

    public boolean isStop() {
        return getVelX() == 0 && getVelY() == 0;
    }

    public boolean isStopX() {
        return getVelX() == 0;
    }

    public boolean isStopY() {
        return getVelY() == 0;
    }

    public void quake(float duration) {
        quakeTimer.start(duration);
    }

    /**
     * The order of calls matters. camera.position is synced before move, so the clamped position
     * reaches the camera only on the next frame. The quake offset added last is overwritten by the
     * next adjustPosition, so shakes never accumulate.
     */
    public void update(float delta) {
        updateCameraMovement();
        move(delta);
        cameraInBounds();
        playerFall();
        quakeUpdate(delta);
    }

    public void updateCameraMovement() {
        // diambil tengah
        float playerCenterX = player.x + (player.width * 0.5f);

        // When stopped, only a right-facing player whose centre is past x starts motion. The left
        // branch calls moveLeft, which leaves the camera stopped.
        if (isStopX()) {
            if (player.horizontalDirection == Direction.RIGHT && playerCenterX > x - maxHorizontalRange) {
                moveRight();
            } else if (player.horizontalDirection == Direction.LEFT && playerCenterX < x + maxHorizontalRange) {
                moveLeft();
            }
        } else if (isMoveLeft()) {
            if (playerCenterX > x + maxHorizontalRange) {
                if (player.horizontalDirection == Direction.RIGHT) {
                    moveRight();
                } else {
                    stopX();
                }
            }

        } else if (isMoveRight()) {
            if (playerCenterX < x - maxHorizontalRange) {
                if (player.horizontalDirection == Direction.LEFT) {
                    moveLeft();
                } else {
                    stopX();
                }
            }
        }

        // Vertical follow starts when the player's top rises above y + range or its bottom drops
        // below y - range, and stops once the player is back inside. With y 400 and range 200, a
        // top at 610 starts an upward move that ends when the top is under 600.
        if (isStopY()) {
            if (player.y + player.height > y + maxVerticalRange) {
                moveUp();
            } else if (player.y < y - maxVerticalRange) {
                moveDown();
            }
        } else if (isMoveDown()) {
            if (player.y > y - maxVerticalRange) {
                stopY();
            }
        } else if (isMoveUp()) {
            if (player.y + player.height < y + maxVerticalRange) {
                stopY();
            }
        }
        
        adjustPosition();
    }

    /**
     * Keeps the viewport inside the grid bounds. With mostLeftX 0, viewport width 480 and x 100,
     * 100 - 240 < 0, so x becomes 240; when the grid is narrower than the view, the left and
     * bottom checks win.
     */
    protected void cameraInBounds() {
        if (x - camera.viewportWidth / 2 < mostLeftX) {
            x = mostLeftX + (camera.viewportWidth / 2);
        } else if (x + camera.viewportWidth / 2 > mostRightX) {
            x = mostRightX - (camera.viewportWidth / 2);
        }

        if (y - (camera.viewportHeight / 2) < mostBottomY) {
            y = mostBottomY + (camera.viewportHeight / 2);
        } else if (y + (camera.viewportHeight / 2) > mostTopY) {
            y = mostTopY - (camera.viewportHeight / 2);
        }
    }

    protected void playerFall() {
        // y - player.y grows as the player sinks below the camera; the isDead check keeps die from
        // being called on a player who is already dead.
        if (y - player.y > fallToDeath) {
            if (!player.isDead()) {
                player.die();
            }
        }
    }

    protected void quakeUpdate(float delta) {
        // The timer and the bounce value advance every frame, running or not, but the offset is
        // applied only while the timer runs.
        quakeTimer.step(delta);
        quakeMFx.update();
        
        if (quakeTimer.isRunning()) {
            camera.position.y += quakeMFx.getValue();
        }
    }

    protected void initWorldBounds() {
        // The bounds span the whole grid: left and bottom come from cell (0, 0), right from the
        // last column's x plus one cell width, and top from the last row's y plus one cell height.
        mostLeftX = gameWorld.cells.getCellPosition(0, 0).x;
        mostRightX = gameWorld.cells.getCellPosition(gameWorld.cells.getColsAmount() - 1, 0).x + gameWorld.cells.getCellWidth();
        mostBottomY = gameWorld.cells.getCellPosition(0, 0).y;
        mostTopY = gameWorld.cells.getCellPosition(0, gameWorld.cells.getRowsAmount() - 1).y + gameWorld.cells.getCellHeight();
    }

    public void adjustPosition() {
        camera.position.x = this.x;
        camera.position.y = this.y;
    }

    public void moveLeft() {
        stopX();
    }

    public void moveRight() {
        if (!isLocked()) {
            setVelX(constVel.x);
        } else {
            stopX();
        }
    }

    public void moveUp() {
        if (!isLocked()) {
            setVelY(constVel.y);
        } else {
            stopY();
        }
    }

    public void moveDown() {
        if (!isLocked()) {
            setVelY(-constVel.y);
        } else {
            stopY();
        }
    }

    public void stop() {
        setZeroVel();
    }

    public void stopX() {
        setVelX(0);
    }

    public void stopY() {
        setVelY(0);
    }

    /**
     * Stops first so a camera already in motion halts; while locked, each move method zeroes its
     * axis instead of setting a speed.
     */
    public void lock() {
        stop();
        locked = true;
    }

    public void unlock() {
        locked = false;
    }

    public boolean isLocked() {
        return locked;
    }
}
