/*
 * Runs one level's enemy encounter as a scene object that is invisible outside debug mode. The
 * constructor reads the current level from Pref, sets the wave numbers through initLevel and
 * setValue, and builds a repeating wave timer whose sleep listener re-anchors spawn points, sends
 * drones and drops a bonus item. Each update fetches the camera actor on first use, steps both
 * timers and then runs spawningStep. That step locks the camera and adds bosses, releases soldiers
 * one at a time while a wave runs, and finally unlocks the camera, notifies the world and expires
 * the spawner once every spawned enemy is dead.
 */
package com.syvalin.mf.main.object.sceneplatform;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.lifecycle.MainGame;
import com.syvalin.mf.main.object.CameraActor;
import com.syvalin.mf.main.object.Char;
import com.syvalin.mf.main.object.GameWorld;
import com.syvalin.mf.main.object.character.Army;
import com.syvalin.mf.main.object.character.ArmyShooter;
import com.syvalin.mf.main.object.character.BossHelicopter;
import com.syvalin.mf.main.object.character.Drone;
import com.syvalin.mf.main.object.character.Helicopter;
import com.syvalin.mf.main.object.character.Tank;
import com.syvalin.mf.main.object.character.TankCannon;
import com.syvalin.mf.main.object.item.ElectricAmmoItem;
import com.syvalin.mf.main.object.item.FireAmmoItem;
import com.syvalin.mf.main.object.item.HmgAmmoItem;
import com.syvalin.mf.main.object.item.LaserAmmoItem;
import com.syvalin.mf.main.object.item.RocketAmmoItem;
import com.syvalin.mf.pref.Pref;
import com.syvalin.mf.util.DelayTime;
import com.syvalin.mf.util.Rand;
import com.syvalin.mf.util.RepeatTime;
import com.syvalin.mf.world.Item;
import com.syvalin.mf.world.ScenePlatform;

public class EnemySpawner extends ScenePlatform
{
    // sides
    protected static final int SPAWN_SIDE_RIGHT = 0;
    protected static final int SPAWN_SIDE_LEFT = 1;
    /**
     * With both sides, spawnArmy alternates by the parity of the remaining count instead of using
     * one fixed point.
     */
    protected static final int SPAWN_SIDE_BOTH = 2;

    // general values
    protected MainGame game;
    protected GameWorld world;
    protected CameraActor cameraActor;
    /**
     * Every enemy this spawner created, soldiers, bosses and drones alike; enemyCleared scans it
     * to decide when the encounter is over, so anything spawned must be added here.
     */
    protected Array<Char> members;

    // general params
    protected boolean enableDrone;
    protected boolean skipNextDrone = true;
    protected boolean bonusAdded;
    /**
     * The soldier chosen to drop the bonus item, set once in spawnArmy; the item appears at its
     * last position after it expires.
     */
    protected Char bonusItemCarrier;

    // spawn settings
    protected float spawnPointLeftX, spawnPointLeftY;
    protected float spawnPointRightX, spawnPointRightY;
    /**
     * Point used by the next soldier: fixed by initSpawnPoint for a single side, rewritten before
     * each soldier by spawnArmy for both sides.
     */
    protected float spawnPointX, spawnPointY;

    /**
     * Minimum gap between two soldier spawns, set to 0.5 in the constructor; armySpawnDelayTimer
     * is restarted with it after each soldier.
     */
    protected float armySpawnDelayTime;
    protected DelayTime armySpawnDelayTimer;
    protected RepeatTime waveTime;

    /**
     * Start height for helicopters and drones, 80% of the world height; for a world 100 high that
     * is 80.
     */
    protected float flyY;

    // spawn characteristic
    protected int level;
    protected float waveDuration, waveDelay;
    /**
     * armyAmount is the level's soldier total; remainingArmyAmount counts down once per soldier,
     * and at 0 soldier spawning stops and completion can be checked.
     */
    protected int armyAmount, remainingArmyAmount;
    protected int spawnSide;
    public float charSize, itemSize;

    // test debug
    private boolean debug;


    /**
     * Chooses side and wave numbers per level: levels 1 and 2 are fixed, 8, 16, 24 and 32 are boss
     * levels, and the rest take their band's values, e.g. level 10 gives 36 soldiers, duration 3,
     * delay 8, drones on. A level no branch matches, such as 33 or 40, sets nothing, so every wave
     * value keeps its zero default.
     */
    protected void initLevel(int level)
    {
        this.level = level;

        // first levels
        if (level == 1) {
            setSpawnSide(SPAWN_SIDE_RIGHT);
            setValue(20, 2, 10, false);

        } else if (level == 2) {
            setSpawnSide(SPAWN_SIDE_LEFT);
            setValue(30, 3, 10, true);

        } else if (level % 8 == 0) {

            if (level == 8) {
                setSpawnSide(SPAWN_SIDE_BOTH);
                setValue(20, 3, 12, true);

            } else if (level == 16) {
                setSpawnSide(SPAWN_SIDE_BOTH);
                setValue(26, 4, 11, true);

            } else if (level == 24) {
                setSpawnSide(SPAWN_SIDE_BOTH);
                setValue(20, 2, 10, true);

            } else if (level == 32) {
                setSpawnSide(SPAWN_SIDE_BOTH);
                setValue(15, 1, 9, true);
            }

        } else { // general level
            if (level < 8) {
                setSpawnSide(SPAWN_SIDE_BOTH);
                setValue(40, 4, 10, true);

            } else if (level < 16) {
                setSpawnSide(SPAWN_SIDE_BOTH);
                setValue(36, 3, 8, true);

            } else if (level < 24) {
                setSpawnSide(SPAWN_SIDE_BOTH);
                setValue(30, 3, 7, true);

            } else if (level < 32) {
                setSpawnSide(SPAWN_SIDE_BOTH);
                setValue(26, 2, 6, true);
            }
        }
    }

    /**
     * Also resets remainingArmyAmount to the full amount; duration and delay are handed to the
     * RepeatTime built afterwards in the constructor, so a later call does not change that timer.
     */
    protected void setValue(int armyAmount, int duration, int delay, boolean enableDrone)
    {
        this.armyAmount = armyAmount;
        remainingArmyAmount = armyAmount;
        waveDuration = duration;
        waveDelay = delay;
        this.enableDrone = enableDrone;
    }

    public EnemySpawner(float x, float y, float charSize, float itemSize, MainGame game, GameWorld world, boolean debug)
    {
        // Bounds are a charSize square; its texture is only drawn in debug mode.
        super(x, y, charSize, charSize);

        register[0] = itemSize;
        this.itemSize = itemSize;

        this.debug = debug;

        setTexture(Assets.getTextureRegion("brown_trans"));

        setName("ESP");

        this.charSize = charSize;
        this.game = game;
        this.world = world;

        this.flyY = game.size.worldHeight * 0.8f;

        this.armySpawnDelayTime = 0.5f;

        // initLevel must run before the RepeatTime and the members array are built, because both
        // read the values it sets.
        initLevel(Pref.getCurrentLevel());

        armySpawnDelayTimer = new DelayTime();

        waveTime = new RepeatTime(waveDuration, waveDelay, false);
        waveTime.setOnRunningStartListener(new RepeatTime.StartListener() {
            @Override
            public void onStart()
            {

            }
        });
        // This listener runs from inside waveTime.step, so it also fires in debug mode when
        // spawningStep is skipped; spawn points are refreshed to the current camera only while the
        // camera is unlocked, which keeps them fixed during the fight.
        waveTime.setOnSleepStartListener(new RepeatTime.StartListener() {
            @Override
            public void onStart()
            {
                if (!cameraActor.isLocked()) initSpawnPoint();

                // a drone comes every second sleep phase
                if (enableDrone && remainingArmyAmount > 0) {
                    // skipNextDrone starts true, so the first qualifying sleep only flips it and the
                    // drone comes on the second.
                    if (skipNextDrone) {
                        skipNextDrone = false;
                    } else {
                        // flying to right or left side
                        spawnDrone(Rand.bool(0.5f));

                        skipNextDrone = true;
                    }
                }

                // The bonus item is dropped at most once, at the first sleep start after the
                // carrier has expired; with no carrier chosen, or one that never expires, no item
                // appears.
                if (!bonusAdded && bonusItemCarrier != null) {
                    if (bonusItemCarrier.isExpired()) {
                        spawnBonusItem();
                        bonusAdded = true;
                    }
                }
            }
        });

        // This is only the initial capacity; the Array grows when bosses and drones push the count
        // past armyAmount.
        members = new Array<>(armyAmount);
    }

    public void setDebug(boolean enable)
    {
        this.debug = enable;
    }

    public boolean isDebug()
    {
        return debug;
    }

    /**
     * Places the left point one charSize beyond the camera's left edge and the right point on its
     * right edge, both at the spawner's y, so units start just outside the view: camera x 500,
     * viewport 400 and charSize 32 give left 268 and right 700. For SPAWN_SIDE_BOTH the current
     * point is left for spawnArmy to choose.
     */
    protected void initSpawnPoint()
    {
        // determine spawn point
        Camera worldCam = world.getCamera();

        float camHalfVpW = worldCam.viewportWidth * .5f;

        // left
        spawnPointLeftX = worldCam.position.x - camHalfVpW - charSize;
        spawnPointLeftY = y;

        // right
        spawnPointRightX = worldCam.position.x + camHalfVpW;
        spawnPointRightY = y;

        if (spawnSide == SPAWN_SIDE_RIGHT) {
            setSpawnPoint(spawnPointRightX, spawnPointRightY);

        } else if (spawnSide == SPAWN_SIDE_LEFT) {
            setSpawnPoint(spawnPointLeftX, spawnPointLeftY);
        }
    }


    protected void setSpawnSide(int side)
    {
        this.spawnSide = side;
    }

    protected void setSpawnPoint(float x, float y)
    {
        spawnPointX = x;
        spawnPointY = y;
    }

    @Override
    public void update(float delta)
    {
        super.update(delta);

        // The camera actor is looked up here, before waveTime.step, so it is fetched before the
        // sleep listener or spawningStep reads it.
        if (cameraActor == null) cameraActor = world.getCamAct();

        waveTime.step(delta);

        armySpawnDelayTimer.step(delta);

        // Debug mode skips the main spawn logic, but both timers keep advancing.
        if (!debug) spawningStep();
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        if (debug) super.draw(batch, parentAlpha);
    }

    /**
     * Per frame: start the encounter when soldiers remain and the camera is free, finish it when
     * none remain and the camera is locked, then release one soldier if a wave is running and the
     * spawn gap has passed.
     */
    protected void spawningStep()
    {
        boolean hasArmy = (remainingArmyAmount > 0);

        if (hasArmy && !cameraActor.isLocked()) {
            // Locking before anchoring the spawn points ties them to the camera position at the
            // moment the fight begins.
            cameraActor.lock();

            initSpawnPoint();

            // spawn bosses
            spawnBoss();

        } else if (!hasArmy && cameraActor.isLocked()) {

            // unlock once every spawned enemy is dead
            if (enemyCleared()) {
                cameraActor.unlock();
                world.notifyWavesCompleted();
                setExpired(true);
            }
        }

        // hasArmy was read before this frame's lock, so the first soldier can appear in the same
        // frame as the bosses.
        if (waveTime.isRunning() && !armySpawnDelayTimer.isRunning() && hasArmy) {

            spawnArmy();
            // Decremented after spawnArmy because that method's side, type and carrier choices all
            // read the count before this soldier.
            remainingArmyAmount--;

            armySpawnDelayTimer.start(armySpawnDelayTime);
        }
    }

    /**
     * With both sides, an even remaining count uses the right point and an odd one the left, so
     * sides alternate; a count divisible by 3 makes a plain Army and any other an ArmyShooter, so
     * from 20 the order is shooter, shooter, Army.
     */
    protected void spawnArmy()
    {
        if (spawnSide == SPAWN_SIDE_BOTH) {
            if (remainingArmyAmount % 2 == 0) {
                setSpawnPoint(spawnPointRightX, spawnPointRightY);
            } else {
                setSpawnPoint(spawnPointLeftX, spawnPointLeftY);
            }
        }

        Char member;

        // spawn army
        if (remainingArmyAmount % 3 == 0) {
            member = new Army(spawnPointX, spawnPointY, charSize, charSize, game, world);
        } else {
            member = new ArmyShooter(spawnPointX, spawnPointY, charSize, charSize, game, world);
        }

        // The first soldier spawned with fewer than 75% still to come becomes the carrier: with 20
        // soldiers the threshold is 15, so the soldier spawned at count 14, the seventh, is
        // chosen.
        if (bonusItemCarrier == null && remainingArmyAmount < (float) armyAmount * 0.75f) {
            bonusItemCarrier = member;
        }

        // Exact float comparison works because spawnPointX was copied from spawnPointRightX; only
        // right-side soldiers are sent left.
        if (spawnPointX == spawnPointRightX) member.moveLeft();

        member.setAlwaysUpdated(true);

        world.addActor(member);

        members.add(member);
    }

    /**
     * Tanks, cannon tanks, helicopters and drones ignore spawnSide and take their side from the
     * argument; ground units use the spawner's y and flying units use flyY.
     */
    protected void spawnTank(boolean isRightSide)
    {
        float spawnX = isRightSide ? spawnPointRightX : spawnPointLeftX;

        // spawnPointRightY equals spawnPointLeftY, both being the spawner's y, so this one field
        // serves either side.
        Tank tank = new Tank(spawnX, spawnPointRightY, charSize, charSize, game, world);
        tank.setAlwaysUpdated(true);

        world.addActor(tank);

        members.add(tank);
    }

    protected void spawnTankCannon(boolean isRightSide)
    {
        float spawnX = isRightSide ? spawnPointRightX : spawnPointLeftX;

        Tank tank = new TankCannon(spawnX, spawnPointRightY, charSize, charSize, game, world);
        tank.setAlwaysUpdated(true);

        world.addActor(tank);

        members.add(tank);
    }

    protected void spawnHelicopter(boolean isRightSide)
    {
        float spawnX = isRightSide ? spawnPointRightX : spawnPointLeftX;

        Helicopter helicopter = new Helicopter(spawnX, flyY, charSize, charSize, game, world);
        helicopter.setAlwaysUpdated(true);

        world.addActor(helicopter);

        members.add(helicopter);
    }

    protected void spawnDrone(boolean isRightSide)
    {
        float spawnX = isRightSide ? spawnPointRightX : spawnPointLeftX;

        Helicopter drone = new Drone(spawnX, flyY, charSize, charSize, game, world);
        drone.setAlwaysUpdated(true);

        world.addActor(drone);

        members.add(drone);
    }

    /**
     * The boss helicopter always enters from the right, at 75% of the world height.
     */
    protected void spawnBossHelicopter()
    {
        BossHelicopter helicopter = new BossHelicopter(
            spawnPointRightX, game.size.worldHeight * 0.75f,
            charSize, charSize, game, world
        );
        helicopter.setAlwaysUpdated(true);

        world.addActor(helicopter);

        members.add(helicopter);
    }

    /**
     * Runs when spawningStep locks the camera and adds the level's extra enemies to members, so
     * completion waits for them too; levels 1 to 7, 9 to 11, 13, 14 and any above 32 add nothing.
     */
    protected void spawnBoss()
    {
        // boss levels
        if (level == 8) {
            spawnTank(true);
        } else if (level == 16) {
            spawnHelicopter(true);
        } else if (level == 24) {
            spawnTankCannon(true);
        } else if (level == 32) {
            spawnBossHelicopter();
            spawnTank(false);
        }

        // general levels
        else {

            if (level == 12 || level == 15) {

                // spawn 1 tank on the left side
                spawnTank(false);
            }

            else if (level > 16 && level < 24) {

                spawnHelicopter(Rand.bool(0.5f));

                if (level == 20 || level == 23) {
                    spawnTank(true);
                }
            }

            else if (level > 24 && level < 32) {

                if (level == 25) {
                    spawnTank(true);
                    spawnTank(false);
                }

                else if (level == 26) {
                    spawnHelicopter(true);
                    spawnTank(false);
                }

                else if (level == 27) {
                    spawnTankCannon(true);
                    spawnTank(false);
                }

                else if (level == 28) spawnBossHelicopter();

                else if (level == 29) {
                    spawnHelicopter(false);
                    spawnTank(true);
                }

                else if(level == 30) {
                    spawnTankCannon(false);
                    spawnTank(true);
                }

                else if (level == 31) {
                    spawnTankCannon(false);
                    spawnHelicopter(true);
                }
            }
        }
    }

    /**
     * Tries each ammo type in order, each gated by a fresh 0.4 draw and a level range, and falls
     * back to HMG ammo; at level 7 or below every level test fails, so the item is always HMG.
     */
    protected void spawnBonusItem()
    {
        Item item;

        float x = bonusItemCarrier.x;
        float y = bonusItemCarrier.y;

        // RANDOM ITEMS

        if (Rand.bool(0.4) && level > 7) {
            item = new RocketAmmoItem(x, y, itemSize, itemSize);

        } else if (Rand.bool(0.4) && level > 8 && level < 25) {
            item = new FireAmmoItem(x, y, itemSize, itemSize);

        } else if (Rand.bool(0.4) && level > 12) {
            item = new LaserAmmoItem(x, y, itemSize, itemSize);

        } else if (Rand.bool(0.4) && level > 20) {
            item = new ElectricAmmoItem(x, y, itemSize, itemSize);

        } else {
            item = new HmgAmmoItem(x, y, itemSize, itemSize);
        }

        world.addItem(item);
    }

    /**
     * True when no non-null member is still alive, including when members is empty; it scans the
     * whole list without stopping early.
     */
    protected boolean enemyCleared()
    {
        boolean cleared = true;

        for (Char member : members) {
            if (member != null && !member.isDead()) {
                cleared = false;
            }
        }

        return cleared;
    }
}
