/*
 * A View that holds child views in insertion order and updates and draws only the ones that are
 * not hidden. It owns a ViewInputProcessor that shares the same views array, so every added view
 * also becomes touchable. setCamera must be called before touches arrive, because the processor
 * needs the camera to convert screen coordinates.
 */
package com.syvalin.mf.ui;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;

public class ViewGroup extends View {

	private Array<View> views;
	private ViewInputProcessor viewInputProcessor;

	private OrthographicCamera uiCamera;

	public ViewGroup() {
		views = new Array<View>();
		initInputProcessor();
	}

	private void initInputProcessor() {
		viewInputProcessor = new ViewInputProcessor();
		// The same Array reference is passed, not a copy, so views added later through addView
		// reach the processor as well.
		viewInputProcessor.setViews(views);
		// uiCamera is still null at this point; setCamera supplies the real camera later.
		viewInputProcessor.setUiCamera(uiCamera);
	}

	public void addView(View view) {
		views.add(view);
	}

	public void setCamera(OrthographicCamera uiCamera) {
		this.uiCamera = uiCamera;
		viewInputProcessor.setUiCamera(this.uiCamera);
	}
	
	public ViewInputProcessor getViewInputProcessor() {
		return viewInputProcessor;
	}

	@Override
	public void update(float delta) {
		for(View view : views)
			if(!view.isHidden())
				view.update(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		for(View view : views)
			if(!view.isHidden())
				view.draw(batch, parentAlpha);
	}

	public Array<View> getViews() { return this.views; }
	
}
