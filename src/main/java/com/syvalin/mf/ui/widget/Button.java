/*
 * A View that draws imagePressed while it is touched and its normal image otherwise. It falls back
 * to the normal image when no pressed image has been set.
 */
package com.syvalin.mf.ui.widget;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.syvalin.mf.ui.View;
import com.syvalin.mf.util.B2d;

public class Button extends View {

	private TextureRegion imagePressed;
	
	public void setImagePressed(TextureRegion imagePressed) {
		this.imagePressed = imagePressed;
	}

	public void setImagePressed(Texture texture) {
		setImagePressed(B2d.tr(texture));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(isTouched() && imagePressed != null)
			batch.draw(imagePressed, x, y, width, height);
		else
			batch.draw(image, x, y, width, height);
	}
	
}
