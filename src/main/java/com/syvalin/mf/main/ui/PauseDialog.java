/*
 * Builds the pause overlay: a dim full-screen backdrop, a title, and Resume and Menu buttons
 * placed on a Cells grid over the UI size. Resume puts the play lifecycle back into its PLAY
 * state, hides this dialog and tells the parent GamePlayUi to show the controls and HUD again.
 * Menu leaves for the "intrsl" screen without changing the play state.
 */
package com.syvalin.mf.main.ui;

import com.badlogic.gdx.math.Rectangle;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.game.Cells;
import com.syvalin.mf.lifecycle.MainGame;
import com.syvalin.mf.main.AudioPlayer;
import com.syvalin.mf.main.PlayLifecycle;
import com.syvalin.mf.main.Text;
import com.syvalin.mf.ui.SubGroup;
import com.syvalin.mf.ui.TouchListener;
import com.syvalin.mf.ui.View;
import com.syvalin.mf.ui.ViewGroup;
import com.syvalin.mf.ui.widget.TextButton;
import com.syvalin.mf.ui.widget.TextView;

public class PauseDialog extends SubGroup {

    private TextButton resumeBtn, menuBtn;
    private MainGame main;
    private PlayLifecycle play;
    private TextView titleView;

    public PauseDialog(ViewGroup viewGroup, MainGame main, PlayLifecycle play) {
        super(viewGroup);
        this.main = main;
        this.play = play;

        initButton();
    }

    private void initButton() {
        // This uses the same grid arguments and title cell as the level-completed dialog, so both
        // overlays line up.
        final Cells cells = new Cells(main.size.uiWidth, main.size.uiHeight, 3, 15);
        final Rectangle rectangle = new Rectangle(0, 0, main.size.uiWidth, main.size.uiHeight);

        View grayOverlay = new View();
        grayOverlay.setImage(Assets.getTextureRegion("black_trans_bg"));
        grayOverlay.set(rectangle);
        add(grayOverlay);

        // After the 0.5 factor below, the font height works out to uiSize/16.
        float titleFontHeight = (main.size.uiSize/2)/4;
        titleView = new TextView();
        titleView.setFontHeight(titleFontHeight*0.5f);
        titleView.setText(Text.titlePause);

        // titleView.width is read after the text is set, so the title centers on its own text.
        float titleX = (main.size.uiWidth /2) - (titleView.width/2);
        float titleY = cells.getCellPosition(1, 9).y;

        titleView.setPosition(titleX, titleY);
        add(titleView);

        resumeBtn = new TextButton("");
        resumeBtn.setSize(cells.getCellWidth(), cells.getCellHeight()*1.5f);
        // Unlike the level-completed dialog, each button is placed directly at its cell position
        // with no horizontal offset; Resume uses row 7 and Menu row 5.
        resumeBtn.setPosition(cells.getCellPosition(1, 7));
        resumeBtn.setFontHeight(resumeBtn.height*0.4f);
        resumeBtn.setText(Text.btnResume);
        resumeBtn.setImage(Assets.getTextureRegion("btn_bg_dark"));
        resumeBtn.setImagePressed(Assets.getTextureRegion("btn_bg_light"));
        resumeBtn.setTouchListener(new TouchListener() {
            @Override
            public void onTouchUp() {
                // The cast below needs the parent group to be a GamePlayUi, otherwise it throws
                // ClassCastException.
                play.setState(PlayLifecycle.States.PLAY);
                PauseDialog.this.hide();
                ((GamePlayUi)PauseDialog.this.viewGroup).hideControlAndHud(false);
            }

            @Override
            public void onTouchDown() {
                AudioPlayer.playSound("click");
            }
        });
        add(resumeBtn);

        menuBtn = new TextButton("");
        menuBtn.setSize(cells.getCellWidth(), cells.getCellHeight()*1.5f);
        menuBtn.setPosition(cells.getCellPosition(1, 5));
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

}
