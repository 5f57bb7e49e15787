package com.syvalin.mf.ui;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class ViewInputProcessor implements InputProcessor {
	
	private OrthographicCamera uiCamera;
	private Vector3 uiCoordinate;
	
	protected Array<View> views;
	
	public ViewInputProcessor() {
		this.uiCoordinate = new Vector3();
	}
	
	public void setViews(Array<View> views) {
		this.views = views;
	}
	
	public void setUiCamera(OrthographicCamera uiCamera) {
		this.uiCamera = uiCamera;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Convert screen coordinates to coordinates in UI view
		uiCoordinate = uiCamera.unproject(uiCoordinate.set(screenX,screenY,0));
		float uiX = uiCoordinate.x;
		float uiY = uiCoordinate.y;
		// Check if touch position in UI view contains to any view and if contains then:
		// Set view to be touched and set touchId of view to pointer id and run view's
		// single touched counterpart
		for(View view : views) {
			// It's important to check here that view isn't touched. Otherwise if one view
			// contains to another and touch happened on both views then both would be set
			// to touched despite of the fact that only other should be touched.
			if (!view.isHidden() && !view.isTouched() && view.contains(uiX, uiY)) {
				view.setTouched(true);
				view.setTouchId(pointer);
				view.touchDown();
			}
		}
		// Returns false so other processors can still receive the event.
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// screenX & screenY are ignored
		for(View view : views) {
			// Only the pointer that pressed the view releases it. Release position is ignored, so
			// lifting outside the view still fires touchUp.
			if(!view.isHidden() && view.isTouched() && (view.getTouchId() == pointer)) {
				view.setTouched(false);
				view.touchUp();
			}
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

}
