/*
 * Builds the main menu once, in the constructor, and then only animates and draws it. The layout
 * uses a 10 by 10 cell grid over the UI size. It places a background that covers the screen, a
 * centred play button, and a title fitted into the space above that button. Small square buttons
 * sit in the first column, and a pulsing banner button sits in the last column. show() routes
 * input to the view group and starts menu music. Each frame, renderContent moves the banner
 * through MotionFx and then draws the group. Every touch listener plays a click on press and acts
 * on release.
 */
package com.syvalin.mf.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.game.Cells;
import com.syvalin.mf.game.MotionFx;
import com.syvalin.mf.lifecycle.GameScreen;
import com.syvalin.mf.lifecycle.MainGame;
import com.syvalin.mf.pref.Pref;
import com.syvalin.mf.ui.TouchListener;
import com.syvalin.mf.ui.View;
import com.syvalin.mf.ui.ViewGroup;
import com.syvalin.mf.ui.widget.Button;
import com.syvalin.mf.ui.widget.TextView;
import com.syvalin.mf.ui.widget.Toggle;

public class MainMenuScreen extends GameScreen {
    /**
     * Layout grid built from the UI width and height with 10 and 10 divisions, used for placing
     * the corner buttons and sizing them from one cell height.
     */
    private Cells cells;
    private ViewGroup viewGroup;
    private View gameTitle;
    private Button bannerBtn;
    /**
     * Animates a copy of the banner bounds; renderContent copies its result back onto bannerBtn
     * every frame.
     */
    MotionFx mFx;
    private static String BANNER_URL = "https://play.google.com/store/apps/details?id=com.example.game";
    private static String FB_URL = "https://www.facebook.com/example";

    public MainMenuScreen(MainGame mainGame) {
        super(mainGame);
        initNew();
    }

    public void initNew() {
        this.cells = new Cells(mainGame.size.uiWidth, mainGame.size.uiHeight, 10, 10);

        viewGroup = new ViewGroup();
        viewGroup.setCamera(mainGame.uiCamera);

        TextureRegion bgTr = Assets.getTextureRegion("main_menu_bg");
        Rectangle screenBounds = new Rectangle(0, 0, mainGame.size.uiWidth, mainGame.size.uiHeight);
        Rectangle bgBounds = new Rectangle(0, 0, bgTr.getRegionWidth(), bgTr.getRegionHeight());
        // fitOutside scales the background with its aspect ratio kept until it covers the whole
        // screen rectangle, and centres it, so any overflow on one axis lies off screen.
        bgBounds.fitOutside(screenBounds);

        View bgView = new View();
        bgView.setImage(bgTr);
        bgView.set(bgBounds);

        viewGroup.addView(bgView);

        float playBtnSize = mainGame.size.uiSize * 0.3f;
        // Square play button, 30% of uiSize on a side, first centred on the screen.
        Rectangle playBtnBounds = new Rectangle(0, 0, playBtnSize, playBtnSize)
                .setCenter(screenBounds.getCenter(new Vector2()));
        // Then moved down by a tenth of the screen height, e.g. 72 units when uiHeight is 720,
        // which leaves room above it for the title.
        playBtnBounds.y -= screenBounds.height * 0.1f;

        Button playBtn = new Button();
        playBtn.set(playBtnBounds);
        playBtn.setImage(Assets.getTextureRegion("play_btn"));
        playBtn.setImagePressed(Assets.getTextureRegion("play_btn_pressed"));
        playBtn.setTouchListener(new PlayTouchListener());

        viewGroup.addView(playBtn);

        TextureRegion titleTr = Assets.getTextureRegion("game_title");
        // The title area runs from the play button's top edge to the top of the screen, so it must
        // be computed after playBtn has its bounds.
        float gameTitleY = playBtn.y + playBtn.height;
        float gameTitleHeight = mainGame.size.uiHeight - gameTitleY;
        float gameTitleWidth = mainGame.size.uiWidth * 0.6f;
        // Centres a strip 60% of the screen width, e.g. x = 640 - 384 = 256 for a width of 1280.
        float gameTitleX = (mainGame.size.uiWidth / 2) - (gameTitleWidth/2);
        Rectangle titleArea = new Rectangle(
                gameTitleX,
                gameTitleY,
                gameTitleWidth,
                gameTitleHeight
        );
        Rectangle titleBounds = new Rectangle(0, 0, titleTr.getRegionWidth(), titleTr.getRegionHeight());

        // Scales the title image with its aspect ratio kept to the largest size that fits the
        // area, and centres it there.
        titleBounds.fitInside(titleArea);

        gameTitle = new View();
        gameTitle.setImage(titleTr);
        gameTitle.set(titleBounds);

        viewGroup.addView(gameTitle);

        // Inset from each cell's corner, 30% of a cell height, shared by all the small buttons and
        // the banner.
        float margin = cells.getCellHeight() * 0.3f;
        Toggle audioBtn = new Toggle();
        audioBtn.setImageActive(Assets.getTextureRegion("sound_on_btn"));
        audioBtn.setImageNonactive(Assets.getTextureRegion("sound_off_btn"));
        // Column 0, row 1; the quit and link buttons use rows 0 and 2 of the same column, so these
        // three stack in one column.
        Vector2 pos = cells.getCellPosition(0, 1);
        audioBtn.setPosition(pos.x + margin, pos.y + margin);
        audioBtn.setSize(cells.getCellHeight(), cells.getCellHeight());
        // Starts from the saved audio preference so the toggle matches the persisted setting.
        audioBtn.setActive(Pref.isPlayAudio());
        audioBtn.setTouchListener(new AudioToggleListener(audioBtn));

        viewGroup.addView(audioBtn);

        Button quitBtn = new Button();
        quitBtn.setImage(Assets.getTextureRegion("quit_btn"));
        quitBtn.setImagePressed(Assets.getTextureRegion("quit_btn"));
        Vector2 qPos = cells.getCellPosition(0, 0);
        quitBtn.setPosition(qPos.x + margin, qPos.y + margin);
        quitBtn.setSize(cells.getCellHeight(), cells.getCellHeight());
        quitBtn.setTouchListener(new QuitTouchListener());

        viewGroup.addView(quitBtn);

        Button fbBtn = new Button();
        fbBtn.setImage(Assets.getTextureRegion("fb_ic"));
        fbBtn.setImagePressed(Assets.getTextureRegion("fb_ic"));
        Vector2 fbPos = cells.getCellPosition(0, 2);
        fbBtn.setPosition(fbPos.x + margin, fbPos.y + margin);
        fbBtn.setSize(cells.getCellHeight(), cells.getCellHeight());
        fbBtn.setTouchListener(new FacebookTouchListener());

        viewGroup.addView(fbBtn);

        bannerBtn = new Button();
        bannerBtn.setImage(Assets.getTextureRegion("banner"));
        bannerBtn.setImagePressed(Assets.getTextureRegion("banner"));
        Vector2 bPos = cells.getCellPosition(cells.getColsAmount()-1, 0);
        // Right-aligns the banner inside the last column's cell: the cell's right edge minus the
        // banner width (two cell heights) minus the margin.
        bannerBtn.setPosition(bPos.x + cells.getCellWidth() - (cells.getCellHeight() * 2) - margin, bPos.y + margin);
        bannerBtn.setSize(cells.getCellHeight() * 2, cells.getCellHeight() * 2);
        bannerBtn.setTouchListener(new BannerTouchListener());

        viewGroup.addView(bannerBtn);

        // new Rectangle(bannerBtn) copies the bounds, so the effect keeps its own base rectangle
        // while updateBtnFx overwrites the button's fields.
        mFx = new MotionFx(new Rectangle(bannerBtn));
        // Bubble range and step scale with banner height, e.g. a height of 200 gives a range of
        // ±4.8 and a step of 0.1 per update.
        float bubbleRange = bannerBtn.height * .024f;
        float bubbleSpeed = bannerBtn.height * .0005f;
        mFx.bubble.setDelta(bubbleSpeed);
        mFx.bubble.setMinValue(-bubbleRange);
        mFx.bubble.setMaxValue(bubbleRange);

        TextView credits = new TextView();
        credits.setColor(Color.GRAY);
        float fontHeight = mainGame.size.uiHeight * 0.0125f;
        credits.setFontHeight(fontHeight);
        credits.setText(" Credits: www.art-assets.example, music-maker.example");
        // Centred horizontally from the view's width and lifted half a font height above y = 0.
        credits.setPosition(
                (mainGame.size.uiWidth / 2) - (credits.width / 2),
                fontHeight * 0.5f);
        viewGroup.addView(credits);
    }

    @Override
    public void show() {
        // Input is re-routed to this menu on every show, because other screens install their own
        // processors.
        setInputProcessor(viewGroup.getViewInputProcessor());
        AudioPlayer.playMusic(AudioPlayer.MENU_BGM);
        super.show();
    }

    /**
     * Writes the animated rectangle onto the button so the drawn banner follows the effect.
     */
    private void updateBtnFx() {
        bannerBtn.x = mFx.getX();
        bannerBtn.y = mFx.getY();
        bannerBtn.width = mFx.getWidth();
        bannerBtn.height = mFx.getHeight();
    }

    @Override
    public void renderContent(float delta) {
        // The effect is advanced and copied before viewGroup.update and draw, so this frame's
        // drawing already uses the new banner bounds.
        mFx.update();
        updateBtnFx();
        viewGroup.update(delta);

        glClear(0, 0, 0, 1);
        renderUi();
        batch().begin();
        viewGroup.draw(batch(), delta);
        batch().end();
    }

    class PlayTouchListener implements TouchListener {
        private final MainMenuScreen screen = MainMenuScreen.this;

        @Override
        public void onTouchUp() {
            screen.switchScreen(MyGame.SCREEN_LEVELS);
        }

        @Override
        public void onTouchDown() {
            AudioPlayer.playSound("click");
        }
    }

    class AudioToggleListener implements TouchListener {
        private final Toggle audioToggle;

        @Override
        public void onTouchUp() {
            // Flips the stored preference and then reads it back for both the toggle image and the
            // music, so all three stay in agreement.
            Pref.setPlayAudio(!Pref.isPlayAudio());
            audioToggle.setActive(Pref.isPlayAudio());
            if(Pref.isPlayAudio()){
                AudioPlayer.playMusic(AudioPlayer.MENU_BGM);
            }else{
                AudioPlayer.stopMusic();
            }
        }

        @Override
        public void onTouchDown() {
            AudioPlayer.playSound("click");
        }

        AudioToggleListener(Toggle audioToggle) {
            this.audioToggle = audioToggle;
        }
    }

    class QuitTouchListener implements TouchListener {
        private final MainMenuScreen screen = MainMenuScreen.this;

        @Override
        public void onTouchUp() {
            // MyGame.exit only exits while the main menu is the current screen.
            screen.mainGame.exit();
        }

        @Override
        public void onTouchDown() {
            AudioPlayer.playSound("click");
        }
    }

    class FacebookTouchListener implements TouchListener {

        @Override
        public void onTouchUp() {
            // Opens FB_URL through the platform's URI handler.
            Gdx.net.openURI(FB_URL);
        }

        @Override
        public void onTouchDown() {
            AudioPlayer.playSound("click");
        }
    }

    class BannerTouchListener implements TouchListener {

        @Override
        public void onTouchUp() {
            // Opens BANNER_URL through the platform's URI handler.
            Gdx.net.openURI(BANNER_URL);
        }

        @Override
        public void onTouchDown() {
            AudioPlayer.playSound("click");
        }
    }
}
