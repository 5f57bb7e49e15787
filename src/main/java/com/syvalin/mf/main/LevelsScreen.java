/*
 * Shows the level selection menu: a background, a centered title, a back button, and previous and
 * next buttons around a LevelSelector, all held in one ViewGroup that takes input and is drawn
 * each frame. Layout comes from a 10 by 10 grid of cells over the UI size. The previous and next
 * buttons move the selector and then refresh it, which also hides whichever arrow has nowhere to
 * go.
 */
package com.syvalin.mf.main;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.game.Cells;
import com.syvalin.mf.lifecycle.GameScreen;
import com.syvalin.mf.lifecycle.MainGame;
import com.syvalin.mf.main.ui.LevelSelector;
import com.syvalin.mf.ui.TouchListener;
import com.syvalin.mf.ui.View;
import com.syvalin.mf.ui.ViewGroup;
import com.syvalin.mf.ui.widget.Button;
import com.syvalin.mf.ui.widget.TextView;

public class LevelsScreen extends GameScreen {

    private ViewGroup viewGroup;
    private Cells cells;
    private LevelSelector levels;

    private Button backBtn;
    private Button prevBtn;
    private Button nextBtn;

    public LevelsScreen(MainGame mainGame) {
        super(mainGame);
        initialize();
    }

    public void initialize() {
        viewGroup = new ViewGroup();
        viewGroup.setCamera(mainGame.uiCamera);

        Rectangle rect = new Rectangle(0, 0, mainGame.size.uiWidth, mainGame.size.uiHeight);

        View background = new View();
        background.setImage(Assets.getTextureRegion("menu_bg"));
        background.set(rect);
        viewGroup.addView(background);

        // Used only for layout: the selector is sized at 7 by 7 cells, and padding and button size
        // come from one cell.
        cells = new Cells();
        cells.set(mainGame.size.uiWidth, mainGame.size.uiHeight, 10, 10);

        Vector2 topLeftCell = new Vector2(cells.getCellPosition(0, cells.getRowsAmount() - 1));
        Vector2 botLeftCell = new Vector2(cells.getCellPosition(0, 0));
        // The column index equals the column count, one past the last column, so this reads the
        // position just after the grid's columns; nextBtn is then placed sizeVal plus padding to
        // the left of its x.
        Vector2 botRightCell = new Vector2(cells.getCellPosition(cells.getColsAmount(), 0));

        levels = new LevelSelector(cells.getCellWidth() * 7, cells.getCellHeight() * 7, viewGroup, mainGame);

        float innerPadding = cells.getCellWidth() * 0.2f;
        float sizeVal = cells.getCellHeight();
        float leftBoundX;
        // Centers a sizeVal-tall button vertically: with uiHeight 480 and sizeVal 48, centerY is
        // 240 - 24 = 216.
        float centerY = mainGame.size.uiHeight / 2 - sizeVal / 2;
        float rightBoundX;

        {
            TextView title = new TextView("");
            title.setColor(Color.WHITE);
            title.setFontHeight(sizeVal * 0.4f);
            title.setText(Text.titleChooseLevel);
            // The title width is read after its text and font height are set, and half of it is
            // taken from the screen center to center the title.
            leftBoundX = mainGame.size.uiWidth / 2 - title.width / 2;
            title.setPosition(leftBoundX, topLeftCell.y - innerPadding);
            viewGroup.addView(title);
        }

        // leftBoundX is reused, and from here it holds the left edge of each left-side button.
        leftBoundX = topLeftCell.x + innerPadding;
        backBtn = new Button();
        backBtn.setImage(Assets.getTextureRegion("back_btn"));
        backBtn.setImagePressed(Assets.getTextureRegion("back_btn"));
        backBtn.setSize(sizeVal, sizeVal);
        backBtn.setPosition(leftBoundX, topLeftCell.y - innerPadding);
        // The click sound plays on touch-down, and the action waits for touch-up.
        backBtn.setTouchListener(new TouchListener() {
            @Override
            public void onTouchUp() {
                mainGame.setScreen("main");
            }

            @Override
            public void onTouchDown() {
                AudioPlayer.playSound("click");
            }

        });

        viewGroup.addView(backBtn);

        leftBoundX = botLeftCell.x + innerPadding;
        prevBtn = new Button();
        prevBtn.setImage(Assets.getTextureRegion("prev_btn"));
        prevBtn.setImagePressed(Assets.getTextureRegion("prev_btn"));
        prevBtn.setSize(sizeVal, sizeVal);
        prevBtn.setPosition(leftBoundX, centerY);
        prevBtn.setTouchListener(new TouchListener() {
            @Override
            public void onTouchUp() {
                levels.prev();
                // Refreshing after the page change re-runs the selector's show and initButton and
                // updates which arrows are visible.
                refreshSelector();
            }

            @Override
            public void onTouchDown() {
                AudioPlayer.playSound("click");
            }

        });
        viewGroup.addView(prevBtn);

        rightBoundX = botRightCell.x - sizeVal - innerPadding;
        nextBtn = new Button();
        nextBtn.setImage(Assets.getTextureRegion("next_btn"));
        nextBtn.setImagePressed(Assets.getTextureRegion("next_btn"));
        nextBtn.setSize(sizeVal, sizeVal);
        nextBtn.setPosition(rightBoundX, centerY);
        nextBtn.setTouchListener(new TouchListener() {
            @Override
            public void onTouchUp() {
                levels.next();
                refreshSelector();
            }

            @Override
            public void onTouchDown() {
                AudioPlayer.playSound("click");
            }

        });
        viewGroup.addView(nextBtn);
    }

    @Override
    public void show() {
        // Refreshes before input is attached, so the selector and arrows match the current state
        // when the screen appears.
        refreshSelector();
        setInputProcessor(viewGroup.getViewInputProcessor());
        super.show();
    }

    @Override
    public void renderContent(float delta) {
        // Views are updated before the screen is cleared and drawn, so each frame shows the state
        // from this tick.
        viewGroup.update(delta);
        glClear(0, 0, 0, 1);

        renderUi();

        batch().begin();
        viewGroup.draw(batch(), delta);
        batch().end();
    }

    public void refreshSelector() {
        // The selector shows its current page and rebuilds its buttons, and only then are the
        // arrows hidden where it has no previous or next page.
        levels.show();
        levels.initButton();
        showNav();
    }

    public void showNav() {
        prevBtn.setHidden(!levels.hasPrev());
        nextBtn.setHidden(!levels.hasNext());
    }
}
