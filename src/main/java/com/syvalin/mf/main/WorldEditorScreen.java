/*
 * Runs the level editor: a cleared GameWorld laid out as a cell grid, and a WorldEditor that takes
 * input and draws a cursor in world space plus its own UI layer. Each frame the editor advances
 * while the world stays frozen, and the world camera then moves onto the editor cursor.
 */
package com.syvalin.mf.main;

import com.syvalin.mf.lifecycle.GameScreen;
import com.syvalin.mf.lifecycle.MainGame;
import com.syvalin.mf.main.object.GameWorld;

public class WorldEditorScreen extends GameScreen {

    private GameWorld gameWorld;
    private WorldEditor worldEditor;

    public WorldEditorScreen(MainGame game) {
        super(game);
        gameWorld = new GameWorld(mainGame.worldCamera);
        worldEditor = new WorldEditor(mainGame, gameWorld);
    }

    @Override
    public void show() {
        // The grid and editor are rebuilt before the base show runs, so each visit starts from an
        // empty world.
        initialize();
        super.show();
    }

    public void initialize() {
        if (gameWorld != null) {
            gameWorld.clear();
            // Cells are square, one seventh of worldSize; a worldSize of 700 gives 100-unit cells,
            // passed with 50 and 50 to setByCellSize.
            float cellSize = mainGame.size.worldSize / 7;
            gameWorld.cells.setByCellSize(cellSize, cellSize, 50, 50);
            worldEditor.reset();
        }
        setInputProcessor(worldEditor.getViewInputProcessor());
    }

    @Override
    public void hide() {
    }

    @Override
    public void renderContent(float delta) {

        float worldEditorDelta = delta;
        // A zero delta keeps world objects still during editing, though the world is still updated
        // and drawn.
        float gameWorldDelta = 0f;
        worldEditor.update(worldEditorDelta);
        gameWorld.update(gameWorldDelta);

        // Clear screen
        glClear(0, 0, 0, 1);

        // Render world
        renderWorld();
        batch().begin();
        gameWorld.draw(batch(), gameWorldDelta);
        worldEditor.drawCursor(batch());
        batch().end();

        // Render UI
        renderUi();
        batch().begin();
        worldEditor.draw(batch(), worldEditorDelta);
        batch().end();

        // The camera moves after drawing, so a cursor move shows on screen one frame later.
        mainGame.worldCamera.position.x = worldEditor.cursor.x;
        mainGame.worldCamera.position.y = worldEditor.cursor.y;
    }
}
