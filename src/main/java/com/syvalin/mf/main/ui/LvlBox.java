/*
 * A square level button that carries its own Stars row, sized to 30% of the box. The stars view is
 * separate, so the owner must add it to the group as well. Touching up starts the level only if
 * Pref reports it available.
 */
package com.syvalin.mf.main.ui;

import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.lifecycle.MainGame;
import com.syvalin.mf.main.AudioPlayer;
import com.syvalin.mf.pref.Pref;
import com.syvalin.mf.ui.TouchListener;
import com.syvalin.mf.ui.widget.TextButton;

public class LvlBox extends TextButton {

    public Stars stars;
    private MainGame main;
    public int id;

    public LvlBox(float size, MainGame main) {
        super("");
        setSize(size, size);
        this.main = main;

        stars = new Stars(size*0.3f);

        this.setTouchListener(new TouchListener() {

            @Override
            public void onTouchUp() {
                if(Pref.isLevelAvailable(LvlBox.this.id)) {
                    Pref.setCurrentLevel(LvlBox.this.id);
                    LvlBox.this.main.setScreen("play");
                }
            }

            @Override
            public void onTouchDown() {
                AudioPlayer.playSound("click");
            }
        });
    }

    public void init(float x, float y, int id) {
        this.id = id;
        // Position is set before reskin because setStars places the stars from this.x and this.y.
        setPosition(x, y);
        reskin(id);
    }

    private void reskin(int id) {
        if(Pref.isLevelAvailable(id)) {
            setText(this.id+"");
            setImage(Assets.getTextureRegion("green_box"));
            setImagePressed(Assets.getTextureRegion("green_box_pressed"));
            setStars(Pref.getScore(id));
            stars.setHidden(false);
        } else {
            // Locked boxes show no number and use the locked image for both normal and pressed
            // states.
            setText("");
            setImage(Assets.getTextureRegion("green_box_locked"));
            setImagePressed(Assets.getTextureRegion("green_box_locked"));
            stars.setHidden(true);
        }
    }

    private void setStars(int stars) {
        // Centers the stars on the box's bottom edge: a 100-unit box at x 20 holds 90-wide stars
        // at x 25.
        float x = this.x+((width/2)-(this.stars.width/2));
        float y = this.y;

        this.stars.setPosition(x, y);
        this.stars.setStars(stars);
    }
}
