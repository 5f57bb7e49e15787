/*
 * Builds the overlay shown when a level is won: a dim full-screen backdrop, a title, a row of
 * earned stars, and Menu and Next buttons, all laid out on a Cells grid over the UI size. Every
 * view is created once in the constructor. show() then refreshes only the star count and the Next
 * button's visibility each time the dialog appears. Next advances the stored current level and
 * hands control back to the play screen, while Menu switches to the "intrsl" screen.
 */
package com.syvalin.mf.main.ui;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.game.Cells;
import com.syvalin.mf.lifecycle.GameScreen;
import com.syvalin.mf.lifecycle.MainGame;
import com.syvalin.mf.main.AudioPlayer;
import com.syvalin.mf.main.PlayLifecycle;
import com.syvalin.mf.main.Text;
import com.syvalin.mf.pref.Pref;
import com.syvalin.mf.ui.SubGroup;
import com.syvalin.mf.ui.TouchListener;
import com.syvalin.mf.ui.View;
import com.syvalin.mf.ui.ViewGroup;
import com.syvalin.mf.ui.widget.TextButton;
import com.syvalin.mf.ui.widget.TextView;

public class LevelCompletedDialog extends SubGroup {

    private TextButton nextBtn, menuBtn;
    private MainGame main;
    private PlayLifecycle play;
    private TextView titleView;
    private Stars stars;

    public LevelCompletedDialog(ViewGroup viewGroup, MainGame main, PlayLifecycle play) {
        super(viewGroup);
        this.main = main;
        this.play = play;

        initButton();
    }

    private void initButton() {
        final Cells cells = new Cells(main.size.uiWidth, main.size.uiHeight, 3, 15);
        final Rectangle rectangle = new Rectangle(0, 0, main.size.uiWidth, main.size.uiHeight);

        View grayOverlay = new View();
        grayOverlay.setImage(Assets.getTextureRegion("black_trans_bg"));
        grayOverlay.set(rectangle);
        add(grayOverlay);

        // After the 0.5 factor below, this works out to uiSize/16; for example, a uiSize of 800
        // gives a 50-unit font.
        float titleFontHeight = (main.size.uiSize/2)/4;
        titleView = new TextView();
        titleView.setFontHeight(titleFontHeight*0.5f);
        titleView.setText(Text.titleLevelCompleted);

        // Centering reads titleView.width, so it is computed only after the font height and text
        // are set.
        float titleX = (main.size.uiWidth /2) - (titleView.width/2);
        float titleY = cells.getCellPosition(1, 9).y;

        titleView.setPosition(titleX, titleY);
        add(titleView);

        //stars
        Vector2 starsPosition = cells.getCellPosition(1,7);
        float starsBoxSize = cells.getCellHeight()*2;

        // This matches the Stars view's own width (box size times MAX_STARS), so starsX centers
        // the whole row.
        float starsWidth = starsBoxSize*Stars.MAX_STARS;

        float starsX = (main.size.uiWidth /2) - (starsWidth/2);
        float starsY = starsPosition.y;

        stars = new Stars(starsBoxSize);
        stars.setPosition(starsX, starsY);
        add(stars);

        //btn
        Vector2 position = cells.getCellPosition(1,5);

        float buttonWidth = cells.getCellWidth();
        float buttonHeight = cells.getCellHeight()*1.5f;

        float pad = buttonWidth*0.05f;

        // The two buttons sit side by side with pad as the gap, and their midpoint is at
        // position.x + buttonWidth/2. With a 100-unit cell, pad is 5, Menu spans position.x-52.5
        // to +47.5, and Next spans +52.5 to +152.5.
        float x = (position.x - buttonWidth*0.5f) - pad*0.5f;
        float y = position.y;

        nextBtn = new TextButton("");
        nextBtn.setSize(buttonWidth, buttonHeight);
        nextBtn.setPosition(x+buttonWidth+pad, y);
        nextBtn.setFontHeight(nextBtn.height*0.4f);
        nextBtn.setText(Text.btnNext);
        nextBtn.setImage(Assets.getTextureRegion("btn_bg_dark"));
        nextBtn.setImagePressed(Assets.getTextureRegion("btn_bg_light"));
        nextBtn.setTouchListener(new TouchListener() {
            @Override
            public void onTouchUp() {
                // The level pref is bumped before play is shown. The casts below need play to be a
                // GameScreen and the parent group to be a GamePlayUi, or they throw
                // ClassCastException.
                LevelCompletedDialog.this.hide();
                Pref.setCurrentLevel(Pref.getCurrentLevel() + 1); //always +1 next level
                ((GameScreen)play).show();
                ((GamePlayUi)LevelCompletedDialog.this.viewGroup).hideControlAndHud(false);
            }

            @Override
            public void onTouchDown() {
                AudioPlayer.playSound("click");
            }
        });
        add(nextBtn);

        menuBtn = new TextButton("");
        menuBtn.setSize(buttonWidth, buttonHeight);
        menuBtn.setPosition(x, y);
        menuBtn.setFontHeight(menuBtn.height*0.4f);
        menuBtn.setText(Text.btnMenu);
        menuBtn.setImage(Assets.getTextureRegion("btn_bg_dark"));
        menuBtn.setImagePressed(Assets.getTextureRegion("btn_bg_light"));
        menuBtn.setTouchListener(new TouchListener() {

            @Override
            public void onTouchUp() {
                main.setScreen("intrsl");
            }

            @Override
            public void onTouchDown() {
                AudioPlayer.playSound("click");
            }
        });
        add(menuBtn);
    }

    @Override
    public void show() {
        super.show();
        // The last level has no next one, so the Next button is hidden there; setStars caps the
        // score at MAX_STARS.
        if(Pref.getCurrentLevel() == Pref.MAX_LEVEL)
            nextBtn.setHidden(true);

        stars.setStars(play.getScore());
        AudioPlayer.playSound("powerup1");
    }
}
