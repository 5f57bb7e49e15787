package com.syvalin.mf.ui;

import com.badlogic.gdx.utils.Array;

/**
 * A subset of views sharing one hidden flag. The views are also registered in the parent
 * ViewGroup, which draws them and routes input to them.
 */
public class SubGroup {
	
	protected ViewGroup viewGroup;
	private Array<View> views;
	private boolean hidden;
	
	/*
	 * Constructs SubGroup
	 */
	public SubGroup(ViewGroup viewGroup) {
		this.viewGroup = viewGroup;
		this.views = new Array<View>();
		// Hide this SubGroup from the beginning
		setHidden(true);
	}

	/**
	 * Empty hook for subclasses.
	 */
	public void update(float deltaTime) {}

	/*
	 * Adds view to this SubGroup
	 */
	public void add(View view) {
		// Make sure the new view's visibility is same as this SubGroup
		view.setHidden(isHidden());
		// Add view to this SubGroup and to the passed ViewGroup.
		views.add(view);
		viewGroup.addView(view);
	}
	
	/*
	 * Makes this SubGroup visible
	 */
	public void show() {
		// Set all views in SubGroup visible
		for(View view : views)
			view.setHidden(false);
		// setHidden only records the flag. Calling it directly does not change the views, so use
		// show() or hide() instead.
		setHidden(false);
	}
	/*
	 * Hides this SubGroup
	 */
	public void hide() {
		// Hide all views in SubGroup
		for(View view : views)
			view.setHidden(true);
		setHidden(true);
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isHidden() {
		return hidden;
	}
	
	public Array<View> getViews() {
		return views;
	}

	/*
	 * Removes all views from this SubGroup
	 */
	public void clear() {
		// and removes added views from the views list of ViewGroup
		this.viewGroup.getViews().removeAll(views, true);
		// The identity flag removes the same instances by reference, not equal-looking views.
		views.clear();
	}

}
