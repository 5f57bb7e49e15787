/*
 * Builds a GameWorld from a JSON level file and writes the current world back to one. importWorld
 * parses an array of Entity records and first sizes the world's cell grid from the entity named
 * "WA". It then hands each record to addEntity, which picks a group by the record's type code and
 * a concrete object by its name string, builds it through a matching create method and registers
 * it with the world. The cell width found while sizing is kept in tSize and shared by the tiled
 * create methods, so sizing must come before any entity is added. exportWorld goes the other way,
 * collecting the world attributes and each world entity's record into one JSON array.
 */
package com.syvalin.mf.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.syvalin.mf.lifecycle.MainGame;
import com.syvalin.mf.main.object.Char;
import com.syvalin.mf.main.object.GameWorld;
import com.syvalin.mf.main.object.character.Army;
import com.syvalin.mf.main.object.character.ArmyBomber;
import com.syvalin.mf.main.object.character.ArmyShooter;
import com.syvalin.mf.main.object.character.BossHelicopter;
import com.syvalin.mf.main.object.character.Drone;
import com.syvalin.mf.main.object.character.Helicopter;
import com.syvalin.mf.main.object.character.Player;
import com.syvalin.mf.main.object.character.Tank;
import com.syvalin.mf.main.object.character.TankCannon;
import com.syvalin.mf.main.object.item.ElectricAmmoItem;
import com.syvalin.mf.main.object.item.FireAmmoItem;
import com.syvalin.mf.main.object.item.GrenadeAmmoItem;
import com.syvalin.mf.main.object.item.HmgAmmoItem;
import com.syvalin.mf.main.object.item.HpItem;
import com.syvalin.mf.main.object.item.LaserAmmoItem;
import com.syvalin.mf.main.object.item.RocketAmmoItem;
import com.syvalin.mf.main.object.movingplatform.ActivableMover;
import com.syvalin.mf.main.object.movingplatform.Mover;
import com.syvalin.mf.main.object.platform.Box;
import com.syvalin.mf.main.object.platform.CircleObs;
import com.syvalin.mf.main.object.platform.Ground;
import com.syvalin.mf.main.object.platform.HalfCircleObs;
import com.syvalin.mf.main.object.platform.InvisibleHangingPlatform;
import com.syvalin.mf.main.object.platform.Thorn;
import com.syvalin.mf.main.object.sceneplatform.ArrowSign;
import com.syvalin.mf.main.object.sceneplatform.Building;
import com.syvalin.mf.main.object.sceneplatform.EnemySpawner;
import com.syvalin.mf.main.object.sceneplatform.Fence;
import com.syvalin.mf.main.object.sceneplatform.FinishSign;
import com.syvalin.mf.main.object.sceneplatform.InvisibleSign;
import com.syvalin.mf.main.object.sceneplatform.SceneBackground1;
import com.syvalin.mf.main.object.sceneplatform.SceneBackground2;
import com.syvalin.mf.main.object.sceneplatform.SceneBackground3;
import com.syvalin.mf.main.object.sceneplatform.SceneBackground4;
import com.syvalin.mf.main.object.sceneplatform.WoodPole;
import com.syvalin.mf.world.Entity;
import com.syvalin.mf.world.Types;

public class LevelLoader {
    public static final boolean DEBUG = false;

    /**
     * Internal asset folder read by importWorld(int); a level file name is prefix, index and
     * extension, so index 3 resolves to "levels/level3.lvl".
     */
    public static final String PATH = "levels/";
    /**
     * Absolute folder that exportWorld writes to through a plain FileHandle, outside the internal
     * assets that importWorld(int) reads.
     */
    public static final String EXTERNAL_PATH = "/sdcard/mygame/levels/";
    public static final String LEVEL_NAME_PREFIX = "level";
    public static final String LEVEL_NAME_EXTENSION = ".lvl";

    /**
     * One parser is built in the constructor and reused for every import and export.
     */
    private Json json;

    private MainGame mainGame;
    private GameWorld world;
    /**
     * Cell width of the world grid, set by initWorld and used to turn entity sizes into tile
     * counts; it keeps its previous value when a level has no "WA" entity.
     */
    private float tSize;

    /**
     * Spawners, invisible platforms and signs read this at construction time, so it must be set
     * before importWorld or addEntity runs to affect the objects they create.
     */
    public boolean loadFromEditor = false;

    public LevelLoader(MainGame mainGame, GameWorld world) {
        this.mainGame = mainGame;
        this.world = world;
        initJson();
    }

    private void initJson() {
        json = new Json();
        // With prototypes off, libGDX writes every field, including those equal to a freshly
        // constructed object's defaults, so each saved record is complete.
        json.setUsePrototypes(false);
        // Lets level files mark records with the short tag "e" instead of the full Entity class
        // name; this is how the untyped Array in importWorld(FileHandle) gets Entity elements.
        json.addClassTag("e", Entity.class);
    }

    /**
     * Column and row counts are the world size divided by register[0] and register[1], rounded to
     * the nearest integer. For width 3200 and register[0] 64 this gives 50 columns, and width 3230
     * also rounds to 50.
     */
    private void initWorld(Entity worldAttr) {
        float wWidth = worldAttr.width;
        float wHeight = worldAttr.height;
        int colsAmount = Math.round(wWidth / worldAttr.register[0]);
        int rowsAmount = Math.round(wHeight / worldAttr.register[1]);
        world.cells.set(wWidth, wHeight, colsAmount, rowsAmount);
        tSize = world.cells.getCellWidth();
    }

    /**
     * Searches the whole list, so the "WA" record can sit anywhere in the file; only the first
     * match is used, and with no match the grid is left as it was.
     */
    private void initWorld(Array<Entity> entities) {
        for (Entity entity : entities) {
            if (entity.getName().equals("WA")) {
                initWorld(entity);
                break;
            }
        }
    }

    public void exportWorld() {
        exportWorld(1);
    }

    /**
     * Puts the world attributes first, then one record per world entity in the order
     * world.getEntities returns them, and writes the array to the external folder; the no-argument
     * form writes index 1.
     */
    public void exportWorld(int levelIndex) {
        Array<Entity> entities = new Array<Entity>();

        entities.add(world.getWorldAttr());
        for (Entity entity : world.getEntities()) {
            entities.add(entity.getEntity());
        }

        json.toJson(entities, new FileHandle(EXTERNAL_PATH + LEVEL_NAME_PREFIX + levelIndex + LEVEL_NAME_EXTENSION));
    }

    public void importWorld() {
        importWorld(0);
    }

    /**
     * The no-argument form reads index 0 from the internal levels folder.
     */
    public void importWorld(int levelIndex) {
        FileHandle file = Gdx.files.internal(PATH + LEVEL_NAME_PREFIX + levelIndex + LEVEL_NAME_EXTENSION);
        importWorld(file);
    }

    public void importWorld(FileHandle file) {
        Array<Entity> entities = json.fromJson(Array.class, file);

        // Must run before the add loop, because tiled platforms divide their sizes by tSize.
        initWorld(entities);

        // Each record is dispatched by type and then by name; a record whose type or name matches
        // no case is skipped without error.
        for (Entity entity : entities) {
            addEntity(entity);
        }

        // After every entity is loaded, the current player is removed from world.actors by
        // identity, added again through world.addActor after all other actors, and set as player
        // once more.
        Char player = world.getPlayer();
        world.actors.removeValue(player, true);
        world.addActor(player);
        world.setPlayer(player);
    }

    /**
     * The type code picks the group method, and each group method then compares the entity name
     * against its own fixed strings.
     */
    public void addEntity(Entity entity) {
        // entity type codes as stored in level files
        switch (entity.getType()) {
            case Types.ENTITY_ACTOR:
                addActor(entity);
                break;

            case Types.ENTITY_ITEM:
                addItem(entity);
                break;

            case Types.ENTITY_PLATFORM:
                addPlatform(entity);
                break;

            case Types.ENTITY_TILEDPLATFORM:
                addTiledPlatform(entity);
                break;

            case Types.ENTITY_MOVINGPLATFORM:
                addMovingPlatform(entity);
                break;

            case Types.ENTITY_MOVINGTILEDPLATFORM:
                addTiledMovingPlatform(entity);
                break;

            case Types.ENTITY_SCENEPLATFORM:
                addScenePlatform(entity);
                break;
        }
    }

    /**
     * "CP" both adds the actor and sets it as the world's player, so when a file holds more than
     * one, each later one replaces the earlier through setPlayer.
     */
    private void addActor(Entity entity) {
        if (entity.getName().equals("CP")) {
            Player actor = createPlayer(entity);
            world.addActor(actor);
            world.setPlayer(actor);

        } else if (entity.getName().equals("CAR")) {
            Army actor = createArmy(entity);
            world.addActor(actor);

        } else if (entity.getName().equals("CAS")) {
            ArmyShooter actor = createArmyShooter(entity);
            world.addActor(actor);

        } else if (entity.getName().equals("CAB")) {
            ArmyBomber actor = createArmyBomber(entity);
            world.addActor(actor);

        } else if (entity.getName().equals("CTK")) {
            Tank actor = createTank(entity);
            world.addActor(actor);

        } else if (entity.getName().equals("CTKC")) {
            TankCannon actor = createTankCannon(entity);
            world.addActor(actor);

        } else if (entity.getName().equals("CHC")) {
            Helicopter actor = createHelicopter(entity);
            world.addActor(actor);

        } else if (entity.getName().equals("CHD")) {
            Drone actor = createDrone(entity);
            world.addActor(actor);

        } else if (entity.getName().equals("CBH")) {
            BossHelicopter actor = createBossHeli(entity);
            world.addActor(actor);
        }
    }

    private void addMovingPlatform(Entity entity) {

    }

    /**
     * Items are built from the record's x, y, width and height; these names match the IH and IA
     * prefixes of the value constants in LevelMeasure.
     */
    private void addItem(Entity entity) {
        if (entity.getName().equals("IH")) {
            HpItem item = createHp(entity);
            world.addItem(item);

        } else if (entity.getName().equals("IAR")) {
            RocketAmmoItem item = createAmmoItemRocket(entity);
            world.addItem(item);

        } else if (entity.getName().equals("IAHMG")) {
            HmgAmmoItem item = createAmmoItemHmg(entity);
            world.addItem(item);

        } else if (entity.getName().equals("IAF")) {
            FireAmmoItem item = createAmmoItemFire(entity);
            world.addItem(item);

        } else if (entity.getName().equals("IAL")) {
            LaserAmmoItem item = createAmmoItemLaser(entity);
            world.addItem(item);

        } else if (entity.getName().equals("IAE")) {
            ElectricAmmoItem item = createAmmoItemElectric(entity);
            world.addItem(item);

        } else if (entity.getName().equals("IAG")) {
            GrenadeAmmoItem item = createItemAmmoGrenade(entity);
            world.addItem(item);

        }


    }

    /**
     * "PHC" and "PHCF" build the same half-circle type and differ only in the flip flag passed to
     * createHalfCircle.
     */
    private void addPlatform(Entity entity) {
        if (entity.getName().equals("PC")) {
            CircleObs platform = createCircle(entity);
            world.addPlatform(platform);

        } else if (entity.getName().equals("PHC")) {
            HalfCircleObs platform = createHalfCircle(entity, false);
            world.addPlatform(platform);

        } else if (entity.getName().equals("PHCF")) {
            HalfCircleObs platform = createHalfCircle(entity, true);
            world.addPlatform(platform);

        } else if (entity.getName().equals("PHINV")) {
            InvisibleHangingPlatform platform = createInvsHangingPlatform(entity);
            world.addPlatform(platform);

        }
    }

    /**
     * These platforms are laid out in tiles, so their create methods need tSize from initWorld;
     * "PT" and "PTF" differ only in the flip flag.
     */
    private void addTiledPlatform(Entity entity) {
        if (entity.getName().equals("PG")) {
            Ground ground = createGround(entity);
            world.addPlatform(ground);

        } else if (entity.getName().equals("PT")) {
            Thorn thorn = createThorn(entity, false);
            world.addPlatform(thorn);

        } else if (entity.getName().equals("PTF")) {
            Thorn thorn = createThorn(entity, true);
            world.addPlatform(thorn);

        } else if (entity.getName().equals("PBX")) {
            Box platform = createBoxX(entity);
            world.addPlatform(platform);

        }
    }

    /**
     * The H and V name variants pass true and false as isHorizontal; the "PA" variants build
     * ActivableMover instead of Mover from the same arguments.
     */
    private void addTiledMovingPlatform(Entity entity) {
        if (entity.getName().equals("PMH")) {
            Mover platform = createMover(entity, true);
            world.addMovingPlatform(platform);

        } else if (entity.getName().equals("PMV")) {
            Mover platform = createMover(entity, false);
            world.addMovingPlatform(platform);

        } else if (entity.getName().equals("PAMH")) {
            ActivableMover platform = createActvMover(entity, true);
            world.addMovingPlatform(platform);

        } else if (entity.getName().equals("PAMV")) {
            ActivableMover platform = createActvMover(entity, false);
            world.addMovingPlatform(platform);

        }
    }

    /**
     * Every scene object goes to the back scene list, including the invisible sign, the finish
     * sign and the enemy spawner.
     */
    private void addScenePlatform(Entity entity) {
        if (entity.getName().equals("SB1")) {
            SceneBackground1 scene = createSceneBg1(entity);
            world.addBackScene(scene);

        } else if (entity.getName().equals("IVS")) {
            InvisibleSign scene = createInvSign(entity);
            world.addBackScene(scene);

        } else if (entity.getName().equals("SAR")) {
            ArrowSign scene = createArrowSign(entity);
            world.addBackScene(scene);

        } else if (entity.getName().equals("FS")) {
            FinishSign scene = createFinishSign(entity);
            world.addBackScene(scene);

        } else if (entity.getName().equals("SB2")) {
            SceneBackground2 scene = createSceneBg2(entity);
            world.addBackScene(scene);

        } else if (entity.getName().equals("SB3")) {
            SceneBackground3 scene = createSceneBg3(entity);
            world.addBackScene(scene);

        } else if (entity.getName().equals("SB4")) {
            SceneBackground4 scene = createSceneBg4(entity);
            world.addBackScene(scene);

        } else if (entity.getName().equals("BLD")) {
            Building scene = createBuilding(entity);
            world.addBackScene(scene);

        } else if (entity.getName().equals("SWP")) {
            WoodPole scene = createWoodPole(entity);
            world.addBackScene(scene);

        } else if (entity.getName().equals("SCF")) {
            Fence scene = createFence(entity);
            world.addBackScene(scene);

        } else if (entity.getName().equals("ESP")) {
            EnemySpawner scene = createEnemySpawner(entity);
            world.addBackScene(scene);

        }

    }

    /*
        Actors
     */
    private Player createPlayer(Entity entity) {
        // Actors take their position from x and y but their size from origin.width and
        // origin.height, while items use width and height.
        return new Player(entity.x, entity.y, entity.origin.width, entity.origin.height, world);
    }

    /**
     * Takes its position and width from the record and a further parameter from register[0]; it
     * also receives the game, the world and the current loadFromEditor value.
     */
    public EnemySpawner createEnemySpawner(Entity entity) {
        return new EnemySpawner(entity.x, entity.y,
                entity.width, entity.register[0], mainGame, world, loadFromEditor);
    }

    private Army createArmy(Entity entity) {
        return new Army(entity.x, entity.y, entity.origin.width,
                entity.origin.height, mainGame, world);
    }

    private ArmyShooter createArmyShooter(Entity entity) {
        return new ArmyShooter(entity.x, entity.y, entity.origin.width,
                entity.origin.height, mainGame, world);
    }

    private ArmyBomber createArmyBomber(Entity entity) {
        return new ArmyBomber(entity.x, entity.y, entity.origin.width,
                entity.origin.height, mainGame, world);
    }

    private Tank createTank(Entity entity) {
        return new Tank(entity.x, entity.y, entity.origin.width,
                entity.origin.height, mainGame, world);
    }

    private TankCannon createTankCannon(Entity entity) {
        return new TankCannon(entity.x, entity.y, entity.origin.width,
                entity.origin.height, mainGame, world);
    }

    private Helicopter createHelicopter(Entity entity) {
        return new Helicopter(entity.x, entity.y, entity.origin.width,
                entity.origin.height, mainGame, world);
    }

    private Drone createDrone(Entity entity) {
        return new Drone(entity.x, entity.y, entity.origin.width,
                entity.origin.height, mainGame, world);
    }

    private BossHelicopter createBossHeli(Entity entity) {
        return new BossHelicopter(entity.x, entity.y, entity.origin.width,
                entity.origin.height, mainGame, world);
    }

    /*
        Scene Platform
    */

    private Ground createGround(Entity entity) {
        // Tile counts are size over tSize, rounded: width 300 with tSize 64 gives about 4.69, so 5
        // columns. Each tile is tSize square, and this uses the game's world camera rather than
        // world.getCamera().
        return new Ground(Math.round(entity.width / tSize), Math.round(entity.height / tSize),
                entity.x, entity.y, tSize, tSize, mainGame.worldCamera);
    }

    private Building createBuilding(Entity entity) {
        // Buildings are placed from origin, not from x and y, and the int cast truncates
        // register[0], so 2.9 becomes 2.
        return new Building(entity.origin.x, entity.origin.y,
                entity.origin.width, entity.origin.height, (int) entity.register[0]);
    }

    private WoodPole createWoodPole(Entity entity) {
        return new WoodPole(entity.origin.x, entity.origin.y,
                entity.origin.width, entity.origin.height);
    }

    private Fence createFence(Entity entity) {
        return new Fence(entity.origin.x, entity.origin.y,
                entity.origin.width, entity.origin.height, (int) entity.register[0]);
    }

    public InvisibleHangingPlatform createInvsHangingPlatform(Entity entity) {
        return new InvisibleHangingPlatform(entity.x, entity.y, entity.width, entity.height, loadFromEditor);
    }

    /**
     * Only the length is tiled, as round(width / tSize) tiles of size tSize placed at origin.x and
     * origin.y; the record's height plays no part.
     */
    private Thorn createThorn(Entity entity, boolean isFlip) {
        return new Thorn(entity.origin.x, entity.origin.y, Math.round(entity.width / tSize),
                tSize, world.getCamera(), isFlip);
    }

    private CircleObs createCircle(Entity entity) {
        // The circle gets origin.height as its single size argument, while the half circle below
        // gets origin.width.
        return new CircleObs(entity.origin.x, entity.origin.y, entity.origin.height);
    }

    private HalfCircleObs createHalfCircle(Entity entity, boolean isFlip) {
        return new HalfCircleObs(entity.origin.x, entity.origin.y, entity.origin.width, isFlip);
    }

    /*
        Items
     */
    private HpItem createHp(Entity entity) {
        return new HpItem(entity.x, entity.y,
                entity.width, entity.height);
    }


    private RocketAmmoItem createAmmoItemRocket(Entity entity) {
        return new RocketAmmoItem(entity.x, entity.y,
                entity.width, entity.height);
    }


    private HmgAmmoItem createAmmoItemHmg(Entity entity) {
        return new HmgAmmoItem(entity.x, entity.y,
                entity.width, entity.height);
    }


    private FireAmmoItem createAmmoItemFire(Entity entity) {
        return new FireAmmoItem(entity.x, entity.y,
                entity.width, entity.height);
    }


    private LaserAmmoItem createAmmoItemLaser(Entity entity) {
        return new LaserAmmoItem(entity.x, entity.y,
                entity.width, entity.height);
    }


    private ElectricAmmoItem createAmmoItemElectric(Entity entity) {
        return new ElectricAmmoItem(entity.x, entity.y,
                entity.width, entity.height);
    }


    private GrenadeAmmoItem createItemAmmoGrenade(Entity entity) {
        return new GrenadeAmmoItem(entity.x, entity.y,
                entity.width, entity.height);
    }

    /*
        Scene Background
     */
    private SceneBackground1 createSceneBg1(Entity entity) {
        // Scene backgrounds are built from the game alone, so nothing in the record changes them.
        return new SceneBackground1(mainGame);
    }

    private SceneBackground2 createSceneBg2(Entity entity) {
        return new SceneBackground2(mainGame);
    }

    private SceneBackground3 createSceneBg3(Entity entity) {
        return new SceneBackground3(mainGame);
    }

    private SceneBackground4 createSceneBg4(Entity entity) {
        return new SceneBackground4(mainGame);
    }

    /*
        Moving Platform
     */

    private Mover createMover(Entity entity, boolean isHorizontal) {

        // The first size argument is a third of origin.width, so an origin width of 192 passes 64;
        // register[0] is passed on unchanged.
        Mover platform = new Mover(entity.origin.x, entity.origin.y, entity.origin.width / 3,
                entity.register[0], world.getCamera(), isHorizontal);
        // Only a value of exactly 1 in register[1] swaps the origin; 0 or any other value keeps
        // the orientation the platform was built with.
        float direction = entity.register[1];
        if (direction == 1) platform.swapOrigin();
        return platform;
    }

    private ActivableMover createActvMover(Entity entity, boolean isHorizontal) {
        // Uses the same arguments as createMover, a third of origin.width and register[0], and
        // builds the platform as ActivableMover.
        ActivableMover platform = new ActivableMover(entity.origin.x, entity.origin.y, entity.origin.width / 3,
                entity.register[0], world.getCamera(), isHorizontal);
        float direction = entity.register[1];
        if (direction == 1) platform.swapOrigin();
        return platform;
    }


    public InvisibleSign createInvSign(Entity entity) {
        return new InvisibleSign(entity.x, entity.y, entity.width, entity.height, loadFromEditor);
    }

    public Box createBoxX(Entity entity) {
        // As in createGround, counts are rounded size over tSize, but tSize is passed only once
        // and the camera comes from world.getCamera().
        return new Box(Math.round(entity.width / tSize), Math.round(entity.height / tSize),
                entity.x, entity.y, tSize, world.getCamera());
    }

    public ArrowSign createArrowSign(Entity entity) {
        return new ArrowSign(entity.x,
                entity.y, entity.width, entity.height);
    }


    public FinishSign createFinishSign(Entity entity) {
        return new FinishSign(entity.x,
                entity.y, entity.width, entity.height, loadFromEditor);
    }

}
