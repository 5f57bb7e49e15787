/*
 * A View that flips between an active and an inactive image each time a touch ends on it. The
 * constructor puts an internal listener into touchListener. setTouchListener is overridden to
 * store the caller's listener in localTouchListener instead, and the internal listener calls it
 * after flipping, so the caller already sees the new state through isActive.
 */
package com.syvalin.mf.ui.widget;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.syvalin.mf.ui.TouchListener;
import com.syvalin.mf.ui.View;
import com.syvalin.mf.util.B2d;

public class Toggle extends View {

	protected TextureRegion imageActive;
	protected TextureRegion imageNonactive;

	private boolean active;
	
	protected TouchListener localTouchListener;
	
	public Toggle() {
		initListener();
	}
	
	private void initListener() {
		touchListener = new TouchListener() {
			@Override
			public void onTouchUp() {
				active = !active;
				refreshImage();
				// A toggle with no listener of its own only flips.
				if(localTouchListener != null)
					localTouchListener.onTouchUp();
			}
			
			@Override
			public void onTouchDown() {
				if(localTouchListener != null)
					localTouchListener.onTouchDown();
			}
		};
	}
	
	public void setImageActive(TextureRegion active) {
		this.imageActive = active;
	}
	
	public void setImageActive(Texture texture) {
		setImageActive(B2d.tr(texture));
	}
	
	public void setImageNonactive(TextureRegion nonactive) {
		this.imageNonactive = nonactive;
	}
	
	public void setImageNonactive(Texture texture) {
		setImageNonactive(B2d.tr(texture));
	}
	
	private void refreshImage() {
		if(active)
			setImage(imageActive);
		else
			setImage(imageNonactive);
	}
	
	@Override
	public void update(float delta) {
		// image stays null until the first flip or setActive, so the first update picks the image
		// that matches the state. This lets images set after construction show up.
		if(image == null) {
			refreshImage();
		}
		super.update(delta);
	}

	public boolean isActive() {
		return active;
	}

	/**
	 * Changes the state and image without calling the caller's listener.
	 */
	public void setActive(boolean active) {
		this.active = active;
		refreshImage();
	}
	
	@Override
	public void setTouchListener(TouchListener touchListener) {
		// The internal listener stays in place; the caller's listener only receives events passed
		// on from it.
		this.localTouchListener = touchListener;
	}

}
