/*
 * Scene platform whose variant picks the texture, 0 for the building with windows and any other
 * value for the one without, and whose size is then fitted to that texture.
 */
package com.syvalin.mf.main.object.sceneplatform;

import com.badlogic.gdx.math.Rectangle;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.world.ScenePlatform;

public class Building extends ScenePlatform
{
    public Building(float x, float y, float w, float h, int variant)
    {
        super(x, y, w, h);

        register[0] = variant;

        if (register[0] == 0) {
            setTexture(Assets.getTextureRegion("building"));
        } else {
            setTexture(Assets.getTextureRegion("building_no_window"));
        }

        // Fitting keeps the texture's aspect ratio, so a 100x200 region over a 50x50 box becomes
        // 50x100; only width and height are applied, not the fitted position.
        Rectangle body = new Rectangle(0, 0, texture.getRegionWidth(), texture.getRegionHeight());
        body.fitOutside(this);
        setSize(body.width, body.height);

        setName("BLD");
    }
}
