/*
 * A Button with a TextView centred on its bounds and drawn over the button image. initialize
 * centres the text from the current x, y, width and height. setText and setFontHeight call it
 * after re-measuring the text, and setPosition centres the text itself. The size setters only
 * delegate, so call initialize after resizing to keep the text centred.
 */
package com.syvalin.mf.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class TextButton extends Button {
	
	private TextView textView;
	private float padding;
	
	/**
	 * The bounds are still zero here, so the text is centred on the origin until a position or
	 * size is set.
	 */
	public TextButton(String text) {
		textView = new TextView(text);
		initialize();
	}
	
	public void initialize() {
		textView.x = x + (width/2 - textView.width/2);
		textView.y = y + (height/2 - textView.height/2);
	}
	
	public void setText(String text) {
		textView.setText(text);
		initialize();
	}
	
	public void setTextColor(Color color) {
		textView.setColor(color);
	}
	
	public void setFontHeight(float height) {
		textView.setFontHeight(height);
		initialize();
	}
	
	@Override
	public Rectangle setPosition(float x, float y) {
		// Centring needs only the current size and the new x and y, so the text is placed before
		// the button itself moves.
		textView.x = width / 2 - textView.width / 2 + x;
		textView.y = height / 2 - textView.height / 2 + y;
		return super.setPosition(x, y);
	}
	
	@Override
	public Rectangle setPosition(Vector2 pos) {
		// The float overload already moves the button, so the call after it sets the same position
		// again.
		setPosition(pos.x, pos.y);
		return super.setPosition(pos);
	}
	
	@Override
	public Rectangle setSize(float w, float h) {
		return super.setSize(w, h);
	}
	
	@Override
	public Rectangle setWidth(float w) {
		return super.setWidth(w);
	}
	
	@Override
	public Rectangle setHeight(float h) {
		return super.setHeight(h);
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The text is drawn after the button image so it appears on top.
		super.draw(batch, parentAlpha);
		textView.draw(batch, parentAlpha);
	}

}
