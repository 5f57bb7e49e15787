/*
 * Full-screen promotional panel that cycles four images every 0.75 seconds above two buttons.
 * Install opens a store page, and close asks the game to fade back to the screen registered as
 * main. Everything is laid out once in the constructor from the UI size and drawn through a
 * ViewGroup, which also supplies the input processor set in show.
 */
package com.syvalin.mf.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.lifecycle.GameScreen;
import com.syvalin.mf.lifecycle.MainGame;
import com.syvalin.mf.ui.TouchListener;
import com.syvalin.mf.ui.View;
import com.syvalin.mf.ui.ViewGroup;
import com.syvalin.mf.ui.widget.TextButton;

public class InterstitialScreen extends GameScreen {
    /**
     * Page opened by the install button on touch-up.
     */
    private static String URL = "https://play.google.com/store/apps/details?id=com.example.adventure";

    private Array<TextureRegion> images;
    private int frameIndex;

    private ViewGroup viewGroup;
    private View image;

    private float maxFrameTime = 0.75f;
    private float frameTime;

    public InterstitialScreen(MainGame mainGame) {
        super(mainGame);

        // Images must exist before initialize runs, because it calls refreshImage on frame 0.
        initializeImages();
        initialize();
    }

    private void initialize() {
        viewGroup = new ViewGroup();
        viewGroup.setCamera(mainGame.uiCamera);

        float vw = mainGame.size.uiWidth;
        float vh = mainGame.size.uiHeight;

        // Background
        View bg = new View();
        bg.setImage(Assets.getTextureRegion("i_bg"));
        bg.setSize(vw, vh);

        // Image
        float imgHeight = vh * 0.5f;
        image = new View();
        // The image is vh wide and vh/2 tall, centred in the view; for example, vw 1600 and vh
        // 1000 give a 1000×500 image at x 300, y 250.
        image.setSize(vh, imgHeight);
        image.x = vw/2 - vh/2;
        image.y = vh/2 - imgHeight/2;
        refreshImage();

        float margin;

        // Sizes chain from vh: with vh 1000, a button is 350×122.5 with a font height of 42.875
        // and a margin of 24.5.
        float btnWidth = vh * 0.35f;
        float btnHeight = btnWidth * 0.35f;
        float fontHeight = btnHeight * 0.35f;

        margin = btnHeight * 0.2f;

        // Install
        final TextButton installBtn = new TextButton("");
        installBtn.setImage(Assets.getTextureRegion("i_btn_p"));
        installBtn.setSize(btnWidth, btnHeight);
        installBtn.setFontHeight(fontHeight);
        installBtn.setText("install");
        // image.x + vh/2 is the image's horizontal centre, so install sits to its right and close
        // to its left, both a margin below the image; with the numbers above, both get y = 250 -
        // 24.5 - 122.5 = 103.
        installBtn.setPosition(image.x + vh/2 + margin, image.y - margin - btnHeight);
        installBtn.setTouchListener(new TouchListener() {
            @Override
            public void onTouchDown() {

            }

            @Override
            public void onTouchUp() {
                // Acts on touch-up; touch-down does nothing.
                Gdx.net.openURI(URL);
            }
        });

        // Close
        final TextButton backBtn = new TextButton("");
        backBtn.setImage(Assets.getTextureRegion("i_btn_n"));
        backBtn.setSize(btnWidth, btnHeight);
        backBtn.setFontHeight(fontHeight);
        backBtn.setText("close");
        backBtn.setPosition(vh/2 + image.x - margin - btnWidth, image.y - margin - btnHeight);
        backBtn.setTouchListener(new TouchListener() {
            @Override
            public void onTouchDown() {

            }

            @Override
            public void onTouchUp() {
                // Goes through MainGame, so this screen fades out before the switch.
                mainGame.setScreen("main");
            }
        });

        viewGroup.addView(bg);
        viewGroup.addView(image);
        viewGroup.addView(installBtn);
        viewGroup.addView(backBtn);
    }

    private void initializeImages() {
        images = new Array<TextureRegion>(4);
        images.add(Assets.getTextureRegion("i_image"));
        images.add(Assets.getTextureRegion("i_s_1"));
        images.add(Assets.getTextureRegion("i_s_2"));
        images.add(Assets.getTextureRegion("i_s_3"));
    }

    private void updateImage(float delta) {
        // The check comes before delta is added, so the switch happens on the first frame after
        // the total reaches 0.75, and any time beyond 0.75 is dropped.
        if(frameTime >= maxFrameTime) {
            nextFrame();
            refreshImage();
            frameTime = 0;
        }

        frameTime += delta;
    }

    private void nextFrame() {
        frameIndex++;
        // After the last of the four images, wraps back to 0.
        if(frameIndex >= images.size) frameIndex = 0;
    }

    private void refreshImage() {
        image.setImage(images.get(frameIndex));
    }

    @Override
    public void show() {
        // Input is routed to the views before the base show notifies the listener and starts the
        // fade-in.
        setInputProcessor(viewGroup.getViewInputProcessor());

        super.show();
    }

    @Override
    public void renderContent(float delta) {
        updateImage(delta);

        viewGroup.update(delta);

        // Clears to opaque red before drawing the group, whose first view is the full-size
        // background.
        glClear(1, 0, 0, 1);

        renderUi();

        batch().begin();

        viewGroup.draw(batch(), delta);

        batch().end();
    }
}
