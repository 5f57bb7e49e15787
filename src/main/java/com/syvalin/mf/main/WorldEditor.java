/*
 * An on-screen level editor that places entities into a shared GameWorld at a movable cursor. Held
 * controls (direction pad and the width and height controls) are polled every frame in update,
 * while tap controls act through listeners when the touch is released. Each placed entity is
 * pushed onto a history stack. Undo pops that stack, and expandWorld reads its newest entry to
 * grow the world bounds. Growing the bounds rebuilds the world's cell grid and recomputes every
 * size derived from the tile size. The level number and rotation are kept here: save and open use
 * the level, and several placement methods read the rotation.
 */
package com.syvalin.mf.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.game.Cells;
import com.syvalin.mf.lifecycle.MainGame;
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
import com.syvalin.mf.ui.TouchListener;
import com.syvalin.mf.ui.ViewGroup;
import com.syvalin.mf.ui.widget.Button;
import com.syvalin.mf.ui.widget.TextView;
import com.syvalin.mf.world.Entity;
import com.syvalin.mf.world.ScenePlatform;

public class WorldEditor extends ViewGroup{
    private MainGame mainGame;
    private GameWorld world;
    /**
     * Placement rectangle whose corner sets where new entities go; it moves and resizes in steps
     * of cursorSize, so it can sit between tiles.
     */
    public ScenePlatform cursor;
    /**
     * Companion rectangle drawn over the cursor, rounded down to whole tiles in drawCursor,
     * showing how many tiles tile-counting entities such as Box will use.
     */
    public ScenePlatform snappedCursor;
    /**
     * Side of the square used for every character and for the spawner width; one eighth of
     * mainGame.size.worldSize.
     */
    private float charSize;
    /**
     * Side of the square used for pickup items, and the spawner height; half a tile.
     */
    private float itemSize;
    /**
     * Entity codes in the order next and prev cycle through; currentEntityIndex indexes into it
     * and addEntity maps each code to a placement method.
     */
    private Array<String> entityNames;
    private TextView currentEntity;
    private TextView iWidth;
    private TextView iHeight;
    private TextView dWidth;
    private TextView dHeight;
    private Button leftBtn;
    private Button rightBtn;
    private Button upBtn;
    private Button downBtn;
    private int currentEntityIndex;
    /**
     * Placement history, newest last. Undo removes from the end and expandWorld inspects the end,
     * so every add method must push the entity it placed.
     */
    private Array<Entity> stack;
    /**
     * Step used for moving and resizing the cursor; a quarter of tileSize, so with a 40-unit tile
     * each step is 10 units.
     */
    private float cursorSize;
    /**
     * Width of one world cell as reported by world.cells after initWorld; most placement sizes are
     * multiples of it.
     */
    private float tileSize;
    private TextView lvlText;
    private TextView iLvl;
    private TextView dLvl;
    /**
     * Level number used by save and set by open; plus and minus apply no bound, so it can go below
     * zero.
     */
    private int level;
    /**
     * Rotation in degrees, stepped by 90 through RotationListener; Building and Fence receive it,
     * Ground and the movers branch on it.
     */
    private int rotation;
    TextureRegion border;
    /**
     * Thickness of the world-edge strips in drawCursor; one tile.
     */
    float borderSize;
    private TextView iRotation;
    /**
     * Current world bounds; start at mainGame.size and only grow, through expandWorld.
     */
    public float worldWidth;
    public float worldHeight;

    public WorldEditor(MainGame mainGame, GameWorld gameWorld){
        this.mainGame = mainGame;
        this.world = gameWorld;
        worldWidth = mainGame.size.worldWidth;
        worldHeight = mainGame.size.worldHeight;
        // Must run before initializeCursor, because the cursor step and border size are derived
        // from the tileSize set here.
        initWorld(worldWidth, worldHeight);
        setCamera(mainGame.uiCamera);
        // Names must exist before initializeView, which shows entityNames.first() in the label.
        initializeEntityNames();
        initializeCursor();
        initializeView();
        stack = new Array<>();
    }

    /**
     * Restores the world size from mainGame.size, reselects the first entity code and shrinks the
     * cursor to one step at the origin. The stack, level and rotation keep their values, and
     * cursorSize is reused as it was.
     */
    public void reset(){
        worldWidth = mainGame.size.worldWidth;
        worldHeight = mainGame.size.worldHeight;
        initWorld(worldWidth, worldHeight);
        currentEntityIndex = 0;
        currentEntity.setText(entityNames.first());
        cursor.setSize(cursorSize, cursorSize);
        cursor.setPosition(0,0);
    }

    /**
     * Builds the 37 codes; index 0 (SB1) is what the label shows at start and after reset, and
     * next from index 36 wraps back to it.
     */
    public void initializeEntityNames(){
        entityNames = new Array<>();
        entityNames.add("SB1");
        entityNames.add("SB2");
        entityNames.add("SB3");
        entityNames.add("SB4");
        entityNames.add("PG");
        entityNames.add("BLD");
        entityNames.add("SWP");
        entityNames.add("SCF");
        entityNames.add("PHINV");
        entityNames.add("PBX");
        entityNames.add("CP");
        entityNames.add("ESP");
        entityNames.add("CAR");
        entityNames.add("CAS");
        entityNames.add("CAB");
        entityNames.add("CTK");
        entityNames.add("CTKC");
        entityNames.add("CHC");
        entityNames.add("CHD");
        entityNames.add("CBH");
        entityNames.add("PT");
        entityNames.add("PTF");
        entityNames.add("PC");
        entityNames.add("PHC");
        entityNames.add("PHCF");
        entityNames.add("IH");
        entityNames.add("IAHMG");
        entityNames.add("IAR");
        entityNames.add("IAF");
        entityNames.add("IAL");
        entityNames.add("IAE");
        entityNames.add("IAG");
        entityNames.add("PAMH");
        entityNames.add("PAMV");
        entityNames.add("IVS");
        entityNames.add("SAR");
        entityNames.add("FS");
    }

    public void initWorld(float w, float h){
        // Column and row counts are the size divided by one fifteenth of worldSize, rounded: with
        // worldSize 600 each target cell is 40, so a width of 1000 gives 25 columns.
        world.cells.set(w,h, Math.round(w/(mainGame.size.worldSize/15)), Math.round(h/(mainGame.size.worldSize/15)));
        tileSize = world.cells.getCellWidth();
        charSize = mainGame.size.worldSize * .125f;
        // Items are half a tile, so they track the grid, while charSize tracks worldSize and does
        // not change when the world grows.
        itemSize = tileSize * .5f;
    }

    public void initializeCursor(){
        cursor = new ScenePlatform();
        cursor.setTexture(Assets.getTextureRegion("cursor"));
        snappedCursor = new ScenePlatform();
        snappedCursor.setTexture(Assets.getTextureRegion("cursor"));
        border = Assets.getTextureRegion("cursor");
        // A quarter tile, so four presses of a direction cover one tile.
        cursorSize = tileSize/4;
        cursor.set(0,0,cursorSize,cursorSize);
        // Dividing and multiplying by tileSize in float changes nothing, so snappedCursor starts
        // equal to the cursor; the whole-tile snap happens only in drawCursor.
        snappedCursor.set(cursor.x, cursor.y, cursor.width/tileSize *tileSize, cursor.height/tileSize *tileSize);
        borderSize = tileSize;
    }

    /**
     * Called after the world grows, because initWorld may have changed tileSize and the step size,
     * snappedCursor and border thickness all derive from it.
     */
    public void updateCursor(){
        cursorSize = tileSize/4;
        // Resizing to a single step also discards any width or height built up with the size
        // controls, so after the world grows the cursor is back to one step square.
        cursor.setSize(cursorSize, cursorSize);
        snappedCursor.setSize(cursor.width/tileSize *tileSize, cursor.height/tileSize *tileSize);
        borderSize = tileSize;
    }

    public void initializeView(){
        Cells c = new Cells();
        // A 10 by 12 grid over the UI area; every control below is placed by column and row index
        // in it, so changing these counts moves all of them.
        c.set(mainGame.size.uiWidth, mainGame.size.uiHeight, 10,12);

        currentEntity = new TextView();
        currentEntity.setFontHeight(c.getCellHeight() * .5f);
        currentEntity.setText(entityNames.first());
        currentEntity.setPosition(c.getCellEntity(0, c.getRowsAmount() - 2).getPosition(new Vector2()));

        iWidth = new TextView();
        // The four size controls share the last column, on every other row counting down from
        // three below the top, leaving a gap between each.
        iWidth.set(c.getCellEntity(c.getColsAmount() - 1, c.getRowsAmount() - 3));
        iWidth.setFontHeight(c.getCellHeight() * .5f);
        iWidth.setText("+W");
        iWidth.setTouchListener(new IncreaseWidthListener());

        dWidth = new TextView();
        dWidth.set(c.getCellEntity(c.getColsAmount() - 1, c.getRowsAmount() - 5));
        dWidth.setFontHeight(c.getCellHeight() * .5f);
        dWidth.setText("-W");
        dWidth.setTouchListener(new DecreaseWidthListener());

        iHeight = new TextView();
        iHeight.set(c.getCellEntity(c.getColsAmount() - 1, c.getRowsAmount() - 7));
        iHeight.setFontHeight(c.getCellHeight() * .5f);
        iHeight.setText("+H");
        iHeight.setTouchListener(new IncreaseHeightListener());

        dHeight = new TextView();
        dHeight.set(c.getCellEntity(c.getColsAmount() - 1, c.getRowsAmount() - 9));
        dHeight.setFontHeight(c.getCellHeight() * .5f);
        dHeight.setText("-H");
        dHeight.setTouchListener(new DecreaseHeightListener());

        iRotation = new TextView();
        iRotation.set(c.getCellEntity(c.getColsAmount() - 3, c.getRowsAmount() - 9));
        iRotation.setFontHeight(c.getCellHeight() * .5f);
        iRotation.setText("R: " + rotation);
        // Rotation advances on each tap; see RotationListener for the cycle.
        iRotation.setTouchListener(new RotationListener());

        lvlText = new TextView();
        lvlText.set(c.getCellEntity(0, 5));
        lvlText.setFontHeight(c.getCellHeight() * .5f);
        lvlText.setText("LVL: " + level);
        lvlText.setTouchListener(new LevelTextListener());

        iLvl = new TextView();
        iLvl.set(c.getCellEntity(2, 5));
        iLvl.setFontHeight(c.getCellHeight() * .75f);
        iLvl.setText(" + ");
        iLvl.setTouchListener(new IncreaseLevelListener());

        dLvl = new TextView();
        dLvl.set(c.getCellEntity(3, 5));
        dLvl.setFontHeight(c.getCellHeight() * .75f);
        dLvl.setText(" - ");
        dLvl.setTouchListener(new DecreaseLevelListener());



        // The four direction buttons form a cross around cell (1,1): left at column 0, right at
        // column 2, up at row 2 and down at row 0.
        leftBtn =  new Button();
        leftBtn.setImage(Assets.getTextureRegion("btn_left"));
        leftBtn.setImagePressed(Assets.getTextureRegion("btn_left"));
        leftBtn.set(c.getCellEntity(0, 1));
        leftBtn.setTouchListener(new LeftListener());

        rightBtn =  new Button();
        rightBtn.setImage(Assets.getTextureRegion("btn_right"));
        rightBtn.setImagePressed(Assets.getTextureRegion("btn_right"));
        rightBtn.set(c.getCellEntity(2, 1));
        rightBtn.setTouchListener(new RightListener());

        upBtn =  new Button();
        upBtn.setImage(Assets.getTextureRegion("btn_up"));
        upBtn.setImagePressed(Assets.getTextureRegion("btn_up"));
        upBtn.set(c.getCellEntity(1, 2));
        upBtn.setTouchListener(new UpListener());

        downBtn =  new Button();
        downBtn.setImage(Assets.getTextureRegion("btn_down"));
        downBtn.setImagePressed(Assets.getTextureRegion("btn_down"));
        downBtn.set(c.getCellEntity(1, 0));
        downBtn.setTouchListener(new DownListener());

        Button addEntity =  new Button();
        addEntity.setImage(Assets.getTextureRegion("btn_add"));
        addEntity.setImagePressed(Assets.getTextureRegion("btn_bg_dark"));
        addEntity.set(c.getCellEntity(c.getColsAmount() - 2, 1));
        addEntity.setTouchListener(new AddEntityListener());

        Button nextEntityBtn =  new Button();
        nextEntityBtn.setImage(Assets.getTextureRegion("btn_change_we"));
        nextEntityBtn.setImagePressed(Assets.getTextureRegion("btn_bg_dark"));
        // With 10 columns, prev, next, undo, save and quit land in the top row at columns 0, 2, 4,
        // 6 and 8.
        nextEntityBtn.set(c.getCellEntity(c.getColsAmount() - 8, c.getRowsAmount() - 1));
        nextEntityBtn.setTouchListener(new NextEntityListener());

        Button prevEntityBtn =  new Button();
        prevEntityBtn.setImage(Assets.getTextureRegion("btn_change_we"));
        prevEntityBtn.setImagePressed(Assets.getTextureRegion("btn_bg_dark"));
        prevEntityBtn.set(c.getCellEntity(c.getColsAmount() - 10, c.getRowsAmount() - 1));
        prevEntityBtn.setTouchListener(new PrevEntityListener());

        Button undoBtn =    new Button();
        undoBtn.setImage(Assets.getTextureRegion("btn_reset"));
        undoBtn.setImagePressed(Assets.getTextureRegion("btn_bg_dark"));
        undoBtn.set(c.getCellEntity(c.getColsAmount() - 6, c.getRowsAmount() - 1));
        undoBtn.setTouchListener(new UndoListener());


        Button save =    new Button();
        save.setImage(Assets.getTextureRegion("btn_save"));
        save.setImagePressed(Assets.getTextureRegion("btn_bg_dark"));
        save.set(c.getCellEntity(c.getColsAmount() - 4, c.getRowsAmount() - 1));
        save.setTouchListener(new SaveListener());

        Button quitBtn =    new Button();
        quitBtn.setImage(Assets.getTextureRegion("btn_quit"));
        quitBtn.setImagePressed(Assets.getTextureRegion("btn_bg_dark"));
        quitBtn.set(c.getCellEntity(c.getColsAmount() - 2, c.getRowsAmount() - 1));
        quitBtn.setTouchListener(new QuitListener());

        addView(iWidth);
        addView(dWidth);
        addView(iHeight);
        addView(dHeight);
        addView(iRotation);
        addView(lvlText);
        addView(iLvl);
        addView(dLvl);
        addView(currentEntity);
        addView(leftBtn);
        addView(rightBtn);
        addView(upBtn);
        addView(downBtn);
        addView(addEntity);
        addView(nextEntityBtn);
        addView(prevEntityBtn);
        addView(undoBtn);
        addView(save);
        addView(quitBtn);
    }

    /**
     * Both callbacks are empty; +W acts through its touched state, which update polls, so holding
     * it grows the cursor every frame rather than once per tap.
     */
    class IncreaseWidthListener implements TouchListener{
        @Override
        public void onTouchDown() {

        }

        @Override
        public void onTouchUp() {

        }
    }

    /**
     * Empty for the same reason as IncreaseWidthListener; -W is polled in update.
     */
    class DecreaseWidthListener implements TouchListener{
        @Override
        public void onTouchDown() {

        }

        @Override
        public void onTouchUp() {

        }
    }

    /**
     * Empty; +H is polled in update while held.
     */
    class IncreaseHeightListener implements TouchListener{
        @Override
        public void onTouchDown() {

        }

        @Override
        public void onTouchUp() {

        }
    }

    /**
     * Empty; -H is polled in update while held.
     */
    class DecreaseHeightListener implements TouchListener{
        @Override
        public void onTouchDown() {

        }

        @Override
        public void onTouchUp() {

        }
    }

    /**
     * Tap control; like the other listeners that act, it works on release, so one tap gives one
     * change.
     */
    class RotationListener implements TouchListener{
        @Override
        public void onTouchDown() {

        }

        @Override
        public void onTouchUp() {
            rotation += 90;
            // The check is strictly greater than 360, so the cycle is 0, 90, 180, 270, 360, then
            // 450 is reset to 0.
            if (rotation > 360)
                rotation = 0;
            iRotation.setText("R: " + rotation);
        }
    }

    /**
     * Tapping the level label opens the prompt for loading an existing level rather than changing
     * the number directly.
     */
    class LevelTextListener implements TouchListener{
        @Override
        public void onTouchDown() {

        }

        @Override
        public void onTouchUp() {
            showLvlTextInput();
        }
    }

    /**
     * One step per tap, and the label is rewritten at once so it always matches the value save
     * will use.
     */
    class IncreaseLevelListener implements TouchListener{
        @Override
        public void onTouchDown() {

        }

        @Override
        public void onTouchUp() {
            level++;
            lvlText.setText("LVL: " + level);
        }
    }

    /**
     * No lower bound is checked here.
     */
    class DecreaseLevelListener implements TouchListener{
        @Override
        public void onTouchDown() {

        }

        @Override
        public void onTouchUp() {
            level--;
            lvlText.setText("LVL: " + level);
        }
    }

    /**
     * Empty; the direction buttons move the cursor through the touched-state polling in update.
     */
    class LeftListener implements TouchListener{
        @Override
        public void onTouchDown() {

        }

        @Override
        public void onTouchUp() {

        }
    }

    /**
     * Empty; movement is handled in update.
     */
    class RightListener implements TouchListener{
        @Override
        public void onTouchDown() {

        }

        @Override
        public void onTouchUp() {

        }
    }

    /**
     * Empty; movement is handled in update.
     */
    class UpListener implements TouchListener{
        @Override
        public void onTouchDown() {

        }

        @Override
        public void onTouchUp() {

        }
    }

    /**
     * Empty; movement is handled in update.
     */
    class DownListener implements TouchListener{
        @Override
        public void onTouchDown() {

        }

        @Override
        public void onTouchUp() {

        }
    }

    /**
     * Places the entity whose code is currently shown, at the cursor.
     */
    class AddEntityListener implements TouchListener{
        @Override
        public void onTouchDown() {

        }

        @Override
        public void onTouchUp() {
            // currentEntityIndex is kept within 0 to entityNames.size - 1 by nextEntity and
            // prevEntity, so this get stays in range.
            addEntity(entityNames.get(currentEntityIndex));
        }
    }

    class NextEntityListener implements TouchListener{
        @Override
        public void onTouchDown() {

        }

        @Override
        public void onTouchUp() {
            nextEntity();
        }
    }

    class PrevEntityListener implements TouchListener{
        @Override
        public void onTouchDown() {

        }

        @Override
        public void onTouchUp() {
            prevEntity();
        }
    }

    /**
     * One tap removes exactly one stack entry.
     */
    class UndoListener implements TouchListener{
        @Override
        public void onTouchDown() {

        }

        @Override
        public void onTouchUp() {
            undo();
        }
    }

    class SaveListener implements TouchListener{
        @Override
        public void onTouchDown() {

        }

        @Override
        public void onTouchUp() {
            // Exports under the number shown in lvlText. Opening a level sets that number.
            LevelLoader l = new LevelLoader(mainGame, world);
            l.exportWorld(level);
        }
    }

    /**
     * Quit does not leave directly; it first asks for a typed confirmation.
     */
    class QuitListener implements TouchListener{
        @Override
        public void onTouchDown() {

        }

        @Override
        public void onTouchUp() {
            confirmExit();
        }
    }

    class ConfirmExitListener implements Input.TextInputListener{
        @Override
        public void input(String text) {
            // Matching ignores case, so "quit" also leaves; any other text, or canceling, keeps
            // the editor open and changes nothing.
            if (text.equalsIgnoreCase("QUIT"))
                mainGame.setScreen(mainGame.getScreen("main"));
        }

        @Override
        public void canceled() {

        }
    }

    private void confirmExit(){
        // The prompt starts empty, so the user must type the word in full.
        Gdx.input.getTextInput(new ConfirmExitListener(),"Type \"QUIT\"", "", "");
    }

    private void showLvlTextInput(){
        // The prompt is prefilled with "0"; OpenLevelListener parses whatever text comes back.
        Gdx.input.getTextInput(new OpenLevelListener(),"Open existing level", "0", "");
    }

    class OpenLevelListener implements Input.TextInputListener{
        @Override
        public void input(String str) {
            int lvl;
            try {
                // Surrounding spaces are trimmed first, so " 3 " opens level 3.
                lvl = Integer.parseInt(str.trim());
            } catch (NumberFormatException e) {
                // not a level number, nothing to open
                return;
            }
            LevelLoader l = new LevelLoader(mainGame, world);
            // Set before importWorld is called, so that this import runs with the flag set.
            l.loadFromEditor = true;
            l.importWorld(lvl);
            // A later save writes back to the opened level.
            level = lvl;
            lvlText.setText("LVL: " + level);
        }

        @Override
        public void canceled() {

        }
    }

    @Override
    public void update(float delta) {
        // The parent update runs first, before the touched states are read below.
        super.update(delta);
        // Only one direction moves per frame, with priority left, right, up, down. The move is one
        // step per frame while held, so at 60 frames per second a held button covers 15 tiles a
        // second. No bounds are checked, so the cursor can go to negative coordinates.
        if (leftBtn.isTouched())
            cursor.x -= cursorSize;
        else
        if (rightBtn.isTouched())
            cursor.x += cursorSize;
        else
        if (upBtn.isTouched())
            cursor.y += cursorSize;
        else
        if (downBtn.isTouched())
            cursor.y -= cursorSize;

        // Each frame applies at most one size change, checked in the order +W, -W, +H, -H, and the
        // flags passed select which axis changes and in which direction.
        if (iWidth.isTouched())
            incrementCursorSize(true,true,false,false);
        else
        if (dWidth.isTouched())
            incrementCursorSize(true,false,false,false);
        else
        if (iHeight.isTouched())
            incrementCursorSize(false,false,true,true);
        else
        if (dHeight.isTouched())
            incrementCursorSize(false,false,true,false);
    }

    /**
     * Wraps from the last code to the first, so with 37 codes, index 36 goes to 0.
     */
    protected void nextEntity() {
        currentEntityIndex++;
        if (currentEntityIndex >= entityNames.size)
            currentEntityIndex = 0;
        currentEntity.setText(entityNames.get(currentEntityIndex));
    }

    /**
     * Wraps from the first code to the last, so index 0 goes to 36.
     */
    protected void prevEntity() {
        currentEntityIndex--;
        if (currentEntityIndex < 0)
            currentEntityIndex = entityNames.size -1;
        currentEntity.setText(entityNames.get(currentEntityIndex));
    }

    /**
     * Adds or subtracts one step on each axis that is flagged. A side that reaches zero or less is
     * put back to one step, so shrinking a one-step cursor leaves it at one step.
     */
    protected void incrementCursorSize(boolean changeW, boolean increaseW, boolean changeH, boolean increaseH) {
        if (changeW)
            cursor.width += increaseW ? cursorSize : -cursorSize;
        if (changeH)
            cursor.height += increaseH ? cursorSize : -cursorSize;

        // The clamp runs after both changes, so each side keeps a size of at least one step.
        if (cursor.width <= 0)
            cursor.width = cursorSize;
        if (cursor.height <= 0)
            cursor.height = cursorSize;
    }

    /**
     * Each code in entityNames has a branch here. A new code needs one too, because expandWorld
     * assumes the newest stack entry is the entity just placed.
     */
    protected void addEntity(String entityName) {
        if (entityName.equals("CP"))
            addPlayer();
        else
        if (entityName.equals("ESP"))
            addEnemySpawner();
        else
        if (entityName.equals("CAR"))
            addArmy();
        else
        if (entityName.equals("CAS"))
            addArmyShooter();
        else
        if (entityName.equals("CAB"))
            addArmyBomber();
        else
        if (entityName.equals("CTK"))
            addTank();
        else
        if (entityName.equals("CTKC"))
            addTankCannon();
        else
        if (entityName.equals("CHC"))
            addHeli();
        else
        if (entityName.equals("CHD"))
            addDrone();
        else
        if (entityName.equals("CBH"))
            addBossHeli();
        else
        if (entityName.equals("PG"))
            addGround();
        else
        if (entityName.equals("BLD"))
            addBuilding();
        else
        if (entityName.equals("SWP"))
            addWoodPole();
        else
        if (entityName.equals("SCF"))
            addFence();
        else
        if (entityName.equals("PHINV"))
            addInvsblHangingPltfrm();
        else
        if (entityName.equals("PT"))
            addThorn(false);
        else
        if (entityName.equals("PTF"))
            addThorn(true);
        else
        if (entityName.equals("PC"))
            addCircle();
        else
        if (entityName.equals("PHC"))
            addHalfCircle(false);
        else
        if (entityName.equals("PHCF"))
            addHalfCircle(true);
        else
        if (entityName.equals("IH"))
            addHp();
        else
        if (entityName.equals("IAR"))
            addAmmoRocket();
        else
        if (entityName.equals("IAHMG"))
            addAmmoHmg();
        else
        if (entityName.equals("IAF"))
            addAmmoFire();
        else
        if (entityName.equals("IAL"))
            addAmmoLaser();
        else
        if (entityName.equals("IAE"))
            addAmmoElectric();
        else
        if (entityName.equals("IAG"))
            addAmmoGrenade();
        else
        if (entityName.equals("SB1"))
            addSceneBg1();
        else
        if (entityName.equals("SB2"))
            addSceneBg2();
        else
        if (entityName.equals("SB3"))
            addSceneBg3();
        else
        if (entityName.equals("SB4"))
            addSceneBg4();
        else
        if (entityName.equals("PMH"))
            addMover(true);
        else
        if (entityName.equals("PMV"))
            addMover(false);
        else
        if (entityName.equals("PAMH"))
            addActivableMover(true);
        else
        if (entityName.equals("PAMV"))
            addActivableMover(false);
        else
        if (entityName.equals("IVS"))
            addInvSign();
        else
        if (entityName.equals("PBX"))
            addBoxX();
        else
        if (entityName.equals("SAR"))
            addArrowSign();
        else
        if (entityName.equals("FS"))
            addFinishSign();
        // Runs after every placement, so the world grows as soon as an entity reaches past a tile
        // beyond the current edge.
        expandWorld();
    }

    /**
     * Grows the bounds to include the newest entity, rounded down to whole tiles; it never shrinks
     * them.
     */
    public void expandWorld(){
        boolean expandH = false;
        boolean expandW = false;
        Rectangle r = stack.get(stack.size -1);
        if (r != null){
            // Floors to a whole tile: with tileSize 40 and a top edge at 130, snappedTop is 3 x 40
            // = 120, so an entity reaching only part of a tile past the edge does not expand the
            // world.
            float snappedTop = tileSize * ((int)((r.y + r.height)/tileSize));
            // Same flooring as the top edge; for example a right edge at 1010 with tileSize 40
            // gives 25 x 40 = 1000.
            float snappedRight = tileSize * ((int)((r.x + r.width)/tileSize));
            if (snappedTop > worldHeight)
                expandH = true;
            if (snappedRight > worldWidth)
                expandW = true;
            if (expandH) {
                worldHeight = snappedTop;
            }
            if (expandW) {
                worldWidth = snappedRight;
            }
            if (expandH || expandW) {
                // The grid is rebuilt with the new size, which can change tileSize, so the
                // cursor-derived sizes are recomputed right after.
                initWorld(worldWidth, worldHeight);
                updateCursor();
            }
        }
    }

    /**
     * Does nothing on an empty stack.
     */
    public void undo() {
        if (stack.size >= 1) {
            Entity e = stack.get(stack.size -1);
            // The entity is flagged expired rather than removed from the world here. Popping it
            // lets the next undo reach the one placed before it.
            e.setExpired(true);
            stack.removeIndex(stack.size -1);
        }
    }

    protected void addPlayer(){
        // Characters are a charSize square at the cursor corner; the cursor's width and height are
        // not used.
        Player p = new Player(cursor.x, cursor.y, charSize, charSize, world);
        world.addActor(p);
        // Besides being added as an actor, the player is also registered as the world's player.
        world.setPlayer(p);
        stack.add(p);
    }

    protected void addEnemySpawner(){
        // The spawner is charSize wide and itemSize high and goes to the back scene, not the
        // actors.
        EnemySpawner e = new EnemySpawner(cursor.x, cursor.y, charSize, itemSize, mainGame, world, true);
        world.addBackScene(e);
        stack.add(e);
    }

    protected void addArmy(){
        Army c = new Army(cursor.x, cursor.y, charSize, charSize, mainGame, world);
        // setBreak(true) is applied to every character before it is added to the world.
        c.setBreak(true);
        world.addActor(c);
        stack.add(c);
    }
    public void addArmyShooter(){
        ArmyShooter c = new ArmyShooter(cursor.x, cursor.y, charSize, charSize, mainGame, world);
        c.setBreak(true);
        world.addActor(c);
        stack.add(c);
    }
    public void addArmyBomber(){
        ArmyBomber c = new ArmyBomber(cursor.x, cursor.y, charSize, charSize, mainGame, world);
        c.setBreak(true);
        world.addActor(c);
        stack.add(c);
    }
    protected void addTank(){
        Tank c = new Tank(cursor.x, cursor.y, charSize, charSize, mainGame, world);
        c.setBreak(true);
        world.addActor(c);
        stack.add(c);
    }
    protected void addTankCannon(){
        TankCannon c = new TankCannon(cursor.x, cursor.y, charSize, charSize, mainGame, world);
        c.setBreak(true);
        world.addActor(c);
        stack.add(c);
    }
    protected void addHeli(){
        Helicopter h = new Helicopter(cursor.x, cursor.y, charSize, charSize, mainGame, world);
        h.setBreak(true);
        world.addActor(h);
        stack.add(h);
    }
    protected void addDrone(){
        Drone h = new Drone(cursor.x, cursor.y, charSize, charSize, mainGame, world);
        h.setBreak(true);
        world.addActor(h);
        stack.add(h);
    }

    protected void addBossHeli(){
        BossHelicopter h = new BossHelicopter(cursor.x, cursor.y, charSize, charSize, mainGame, world);
        h.setBreak(true);
        world.addActor(h);
        stack.add(h);
    }

    protected void addGround(){
        // With rotation 0 the length in cells is the cursor width in whole tiles, so 2.5 tiles
        // gives 2. Any other rotation is used as a count divided by ten, so 90 gives 9 cells and
        // 180 gives 18.
        int cells = rotation == 0 ? (int)(cursor.width / tileSize) : rotation/10;
        Ground g = new Ground(cells, 3, cursor.x, cursor.y, tileSize, tileSize, mainGame.worldCamera);
        world.addPlatform(g);
        stack.add(g);
    }

    public void addBuilding() {
        // Fixed at 6 tiles wide and 1 tile high, whatever the cursor size is.
        Building b = new Building(cursor.x, cursor.y, tileSize*6, tileSize, rotation);
        world.addBackScene(b);
        stack.add(b);
        // Pushes a second stack entry. expandWorld then sees the platform, whose x, width and top
        // edge match the building's, and one undo removes only that platform.
        addInvsblHangingPltfrm(b);
    }

    public void addWoodPole() {
        // One tile wide and five tiles high, with a hanging platform along its top added the same
        // way as for Building.
        WoodPole p = new WoodPole(cursor.x, cursor.y, tileSize, tileSize*5);
        world.addBackScene(p);
        stack.add(p);
        addInvsblHangingPltfrm(p);
    }

    public void addFence() {
        // A fixed 2 by 2 tile square that also receives the current rotation.
        Fence p = new Fence(cursor.x, cursor.y, tileSize*2, tileSize*2, rotation);
        world.addBackScene(p);
        stack.add(p);
    }

    public void addInvsblHangingPltfrm(){
        // Uses the full cursor rectangle, not the tile-snapped one, so it can cover part of a
        // tile.
        InvisibleHangingPlatform h = new InvisibleHangingPlatform(cursor.x, cursor.y, cursor.width, cursor.height, true);
        world.addPlatform(h);
        stack.add(h);
    }

    public void addThorn(boolean flip) {
        // The thorn count is the cursor width in whole tiles, truncated, and each thorn is one
        // tile high.
        Thorn t = new Thorn(cursor.x, cursor.y, (int) (cursor.width/tileSize), tileSize, world.getCamera(), flip);
        world.addPlatform(t);
        stack.add(t);
    }

    public void addCircle() {
        // Only the cursor height is passed as a size; the width is ignored.
        CircleObs c = new CircleObs(cursor.x, cursor.y, cursor.height);
        world.addPlatform(c);
        stack.add(c);
    }

    public void addHalfCircle(boolean invert) {
        // Sized by cursor height as for CircleObs; the flag chooses the inverted variant used by
        // the PHCF code.
        HalfCircleObs c = new HalfCircleObs(cursor.x, cursor.y, cursor.height, invert);
        world.addPlatform(c);
        stack.add(c);
    }

    public void addHp() {
        // All pickup items are half-tile squares at the cursor corner.
        HpItem i = new HpItem(cursor.x, cursor.y, itemSize, itemSize);
        world.addItem(i);
        stack.add(i);
    }

    public void addAmmoHmg() {
        HmgAmmoItem i = new HmgAmmoItem(cursor.x, cursor.y, itemSize, itemSize);
        world.addItem(i);
        stack.add(i);
    }

    public void addAmmoRocket() {
        RocketAmmoItem i = new RocketAmmoItem(cursor.x, cursor.y, itemSize, itemSize);
        world.addItem(i);
        stack.add(i);
    }

    public void addAmmoFire() {
        FireAmmoItem i = new FireAmmoItem(cursor.x, cursor.y, itemSize, itemSize);
        world.addItem(i);
        stack.add(i);
    }

    public void addAmmoLaser() {
        LaserAmmoItem i = new LaserAmmoItem(cursor.x, cursor.y, itemSize, itemSize);
        world.addItem(i);
        stack.add(i);
    }

    public void addAmmoElectric() {
        ElectricAmmoItem i = new ElectricAmmoItem(cursor.x, cursor.y, itemSize, itemSize);
        world.addItem(i);
        stack.add(i);
    }

    public void addAmmoGrenade() {
        GrenadeAmmoItem i = new GrenadeAmmoItem(cursor.x, cursor.y, itemSize, itemSize);
        world.addItem(i);
        stack.add(i);
    }

    public void addSceneBg1() {

        // The scene backgrounds are built from mainGame alone, so the cursor position and size
        // have no effect on them.
        SceneBackground1 backGround = new SceneBackground1(mainGame);

        world.addBackScene(backGround);
        stack.add(backGround);
    }
    public void addSceneBg2() {

        SceneBackground2 backGround = new SceneBackground2(mainGame);

        world.addBackScene(backGround);
        stack.add(backGround);
    }

    public void addSceneBg3() {

        SceneBackground3 backGround = new SceneBackground3(mainGame);

        world.addBackScene(backGround);
        stack.add(backGround);
    }

    public void addSceneBg4() {

        SceneBackground4 backGround = new SceneBackground4(mainGame);

        world.addBackScene(backGround);
        stack.add(backGround);
    }

    public void addMover(boolean isHorizontal) {
        Mover m;
        if (isHorizontal) {
            // A horizontal mover gets the cursor width minus three tiles as its second size
            // argument: with tileSize 40 and width 200, that is 80.
            m = new Mover(cursor.x, cursor.y, tileSize, cursor.width - tileSize*3, world.getCamera(), isHorizontal);
        }
        else{
            // A vertical mover uses the cursor height minus half a tile instead: a height of 200
            // with tileSize 40 gives 180.
            m = new Mover(cursor.x, cursor.y, tileSize, cursor.height - tileSize/2, world.getCamera(), isHorizontal);
        }
        // Any rotation other than 0, including 360, swaps the mover's origin.
        if (rotation != 0) {
            m.swapOrigin();
        }
        world.addMovingPlatform(m);
        stack.add(m);
    }

    public void addActivableMover(boolean isHorizontal) {
        ActivableMover m;
        if (isHorizontal) {
            // Same sizing rules as addMover, applied to the activable variant.
            m = new ActivableMover(cursor.x, cursor.y, tileSize, cursor.width - tileSize*3, world.getCamera(), isHorizontal);
        }
        else{
            m = new ActivableMover(cursor.x, cursor.y, tileSize, cursor.height - tileSize/2, world.getCamera(), isHorizontal);
        }
        if (rotation != 0) {
            m.swapOrigin();
        }
        world.addMovingPlatform(m);
        stack.add(m);
    }

    public void addInvSign() {

        // Takes the cursor rectangle as is, like FinishSign and the hanging platform.
        InvisibleSign s = new InvisibleSign(cursor.x, cursor.y, cursor.width, cursor.height, true);

        world.addBackScene(s);
        stack.add(s);
    }

    public void addBoxX() {
        // Tile counts are truncated in both directions, like snappedCursor.
        Box b = new Box((int) (cursor.width/tileSize), (int) (cursor.height/tileSize), cursor.x, cursor.y, tileSize, world.getCamera());
        world.addPlatform(b);
        stack.add(b);
    }

    public void addArrowSign() {
        // A fixed square of one and a half tiles.
        ArrowSign s = new ArrowSign(cursor.x, cursor.y, tileSize * 1.5f, tileSize * 1.5f);
        world.addBackScene(s);
        stack.add(s);
    }

    public void addFinishSign() {
        // Sized from the cursor rectangle, not from whole tiles.
        FinishSign s = new FinishSign(cursor.x, cursor.y, cursor.width, cursor.height, true);
        world.addBackScene(s);
        stack.add(s);
    }

    /**
     * Adds a strip a quarter tile thick along the top of the given entity. For an entity at y 0
     * with height 40 and tileSize 40, the strip is 10 high and starts at y 30, so its top meets
     * the entity's top.
     */
    public void addInvsblHangingPltfrm(Entity e) {
        float ww = e.width;
        float hh = tileSize/4;
        float xx = e.x;
        float yy = e.y + e.height - hh;
        InvisibleHangingPlatform h = new InvisibleHangingPlatform(xx, yy, ww, hh, true);
        world.addPlatform(h);
        stack.add(h);
    }

    public void drawCursor(Batch batch) {
        // Snap snappedCursor down to whole tiles; a cursor smaller than one tile gives it zero size.
        snappedCursor.set(cursor.x, cursor.y, (int)(cursor.width/tileSize)*tileSize, (int)(cursor.height/tileSize)*tileSize);
        // Both cursors are drawn with a fixed delta of 0.016 rather than the frame time.
        cursor.draw(batch, 0.016f);
        snappedCursor.draw(batch, 0.016f);

        //world edges
        batch.draw(border, -borderSize, 0, borderSize, worldHeight);
        // Four strips one tile thick sit just outside the world rectangle: left, bottom, right and
        // top, in that order. The corners beyond the rectangle are left uncovered.
        batch.draw(border, 0, -borderSize, worldWidth, borderSize);
        batch.draw(border, worldWidth, 0, borderSize, worldHeight);
        batch.draw(border, 0, worldHeight, worldWidth, borderSize);
    }
}
