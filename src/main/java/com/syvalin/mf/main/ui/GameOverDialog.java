/*
 * Builds the overlay shown when a level is failed. It has a translucent full-screen backdrop, a
 * centered title and three stacked buttons, all placed on a grid of 3 columns and 15 rows over the
 * UI area. Each button plays a click on press and acts on release: it either restarts play and
 * calls the parent's control and HUD method, switches screens, or asks the platform listener for a
 * rewarded video. The restart path casts the parent group to GamePlayUi, so the dialog must be
 * created with that group.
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

public class GameOverDialog extends SubGroup {
    private MainGame main;
    private PlayLifecycle play;
    private TextButton restart;
    private TextButton menuBtn;
    private TextButton saveLife;
    private TextView titleView;

    public GameOverDialog(ViewGroup viewGroup, MainGame main, PlayLifecycle play) {
        super(viewGroup);
        this.main = main;
        this.play = play;
        initButton();
    }

    private void initButton() {
        // Every element below is positioned by a column and row of this grid, and every button is
        // sized from its cell dimensions.
        Cells cells = new Cells(main.size.uiWidth, main.size.uiHeight, 3, 15);
        Rectangle container = new Rectangle(0, 0, main.size.uiWidth, main.size.uiHeight);

        // background
        View bg = new View();
        bg.setImage(Assets.getTextureRegion("black_trans_bg"));
        bg.set(container);
        add(bg);

        // title
        float fontHeight = main.size.uiSize / 2 / 4;
        titleView = new TextView();
        titleView.setFontHeight(fontHeight * 0.5f);
        titleView.setText(Text.titleLevelFailed);
        // Centering reads titleView.width after the font height and text are set, so it uses
        // whatever width the view reports at this point.
        float x = main.size.uiWidth / 2 - titleView.width / 2;
        float y = cells.getCellPosition(1, 9).y;
        titleView.setPosition(x, y);
        add(titleView);

        restart = new TextButton("");
        restart.setSize(cells.getCellWidth(), cells.getCellHeight() * 1.5f);
        restart.setPosition(cells.getCellPosition(1, 7));
        // The font height depends on the height that setSize just gave, so setSize must come
        // first. For example, a cell height of 50 gives a button 75 high and a font height of 30.
        restart.setFontHeight(restart.height * 0.4f);
        restart.setText(Text.btnRestart);
        restart.setImage(Assets.getTextureRegion("btn_bg_dark"));
        restart.setImagePressed(Assets.getTextureRegion("btn_bg_light"));
        restart.setTouchListener(new RestartTouchListener());
        add(restart);

        menuBtn = new TextButton("");
        menuBtn.setSize(cells.getCellWidth(), cells.getCellHeight() * 1.5f);
        menuBtn.setPosition(cells.getCellPosition(1, 5));
        menuBtn.setFontHeight(menuBtn.height * 0.4f);
        menuBtn.setText(Text.btnMenu);
        menuBtn.setImage(Assets.getTextureRegion("btn_bg_dark"));
        menuBtn.setImagePressed(Assets.getTextureRegion("btn_bg_light"));
        menuBtn.setTouchListener(new MenuTouchListener());
        add(menuBtn);

        saveLife = new TextButton("");
        saveLife.setSize(cells.getCellWidth(), cells.getCellHeight() * 1.5f);
        saveLife.setPosition(cells.getCellPosition(1, 3));
        saveLife.setFontHeight(saveLife.height * 0.4f);
        saveLife.setText(Text.btnRevive);
        saveLife.setImage(Assets.getTextureRegion("btn_bg_dark"));
        saveLife.setImagePressed(Assets.getTextureRegion("btn_bg_light"));
        saveLife.setTouchListener(new ReviveTouchListener());
        add(saveLife);
    }

    @Override
    public void show() {
        super.show();
        // Plays the sound each time the dialog is shown, after the group is shown.
        AudioPlayer.playSound("low3t");
    }

    class RestartTouchListener implements TouchListener {

        @Override
        public void onTouchUp() {
            hide();
            // Hides the dialog before restarting. The next line then calls hideControlAndHud with
            // false on the parent, which throws ClassCastException unless it is a GamePlayUi.
            play.restartGame();
            ((GamePlayUi) viewGroup).hideControlAndHud(false);
        }

        @Override
        public void onTouchDown() {
            AudioPlayer.playSound("click");
        }
    }

    class MenuTouchListener implements TouchListener {

        @Override
        public void onTouchUp() {
            hide();
            // Only hides the dialog before changing screens; play state is not reset here.
            main.setScreen("intrsl");
        }

        @Override
        public void onTouchDown() {
            AudioPlayer.playSound("click");
        }
    }

    class ReviveTouchListener implements TouchListener {

        @Override
        public void onTouchUp() {
            // Neither branch hides the dialog or changes play state. When no ad is loaded, the
            // player only sees a toast.
            if (main.listener.isRewardedVideoAdLoaded())
                main.listener.showRewardedVideoAdFromGame();
            else
                main.listener.toast(Text.videoNotReady);
        }

        @Override
        public void onTouchDown() {
            AudioPlayer.playSound("click");
        }
    }
}
