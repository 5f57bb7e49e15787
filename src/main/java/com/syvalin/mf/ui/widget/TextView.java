package com.syvalin.mf.ui.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Align;
import com.syvalin.mf.asset.Assets;
import com.syvalin.mf.ui.View;

/**
 * Bounds always equal the measured text size. Fitting to a target size is done by stepwise scale
 * search.
 */
public class TextView extends View {

	protected BitmapFont font;
	protected String text;

	protected GlyphLayout glyphLayout;

	private float searchPrecision;

	public TextView() {
		this("");
	}
	
	public TextView(String text) {
		super();
		// Each instance generates its own font at 10% of screen height. For example, a 720-pixel
		// screen gives 72 pixels.
		setFont("fonts/DroidSans.ttf", (int) (Gdx.graphics.getHeight() * 0.1f));
		glyphLayout = new GlyphLayout();
		font.setColor(Color.WHITE);
		setText(text);
		searchPrecision = 0.001f;
	}

	private void setFont(String fontPath, int sizePx) {
		setFont(Gdx.files.internal(fontPath), sizePx);
	}

	private void setFont(FileHandle fontFile, int sizePx) {
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile);
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = sizePx;
		// Only these characters are generated, so any other character in the text is not drawn.
		parameter.characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890\"!`?'.,;:()[]{}<>|/@^$-%+=#_&~*\u007f";
		font = Assets.keepFont(generator.generateFont(parameter));
		// The generated font keeps its own glyph data, so the generator can be disposed right
		// away. Its textures are released by Assets.dispose.
		generator.dispose();
	}
	
	public void initialize() {
		setSize(glyphLayout.width, glyphLayout.height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// BitmapFont draws from the top of the text, so y plus height puts the text's bottom at y.
		font.draw(batch, glyphLayout, x, y + height);
	}

	public void setText(String t) {
		this.text = t;
		glyphLayout.setText(font, this.text);
		// The first pass measures the natural width. The second lays the text out again in that
		// width with wrapping off, using the current font colour.
		glyphLayout.setText(font, this.text, font.getColor(), glyphLayout.width, Align.left, false);
		initialize();
	}
	
	public void setColor(Color color) {
		font.setColor(color);
		setText(text);
	}
	
	public BitmapFont getFont() {
		return this.font;
	}
	
	public String getText() {
		return this.text;
	}

	public void setScale(float sx, float sy) {
		font.getData().setScale(sx, sy);
		// The layout is measured again, so the drawn text and the bounds take the new scale.
		setText(text);
	}

	public void setScale(float scale) {
		font.getData().setScale(scale);
		setText(text);
	}

	public void setSizeT(float width, float height) {
		setWidthT(width);
		setHeightT(height);
	}

	public void setWidthT(float width) {
		// Search the scale upwards or downwards depending on whether the target width is greater than the current one.
		// The found ratio is applied to the current scale, since the width is already scaled.
		if(width > this.width) {
			setScale(this.font.getScaleX() * findGreaterScale(this.width, width), this.font.getScaleY());
		} else {
			setScale(this.font.getScaleX() * findLesserScale(this.width, width), this.font.getScaleY());
		}
	}

	public void setHeightT(float height) {
		// Search the scale upwards or downwards depending on whether the target height is greater than the current one.
		if(height > this.height) {
			setScale(this.font.getScaleX(), this.font.getScaleY() * findGreaterScale(this.height, height));
		} else {
			setScale(this.font.getScaleX(), this.font.getScaleY() * findLesserScale(this.height, height));
		}
	}

	/**
	 * Steps up from 1 by searchPrecision until the size times the scale reaches the target. For
	 * example, 100 to 150 gives about 1.5. currentSize must be positive.
	 */
	protected float findGreaterScale(float currentSize, float targetSize) {
		float adjustedScale = 1.f;
		// Step the scale up until the scaled size reaches the target size.
		do {
			adjustedScale += searchPrecision;
		} while(!(currentSize * adjustedScale >= targetSize));
		return adjustedScale;
	}

	/**
	 * Steps down from 1 and stops when the size fits. An unreachable target can leave the result
	 * just below 0.
	 */
	protected float findLesserScale(float currentSize, float targetSize) {
		float adjustedScale = 1.f;
		// Step the scale down until the scaled size fits the target size or the scale drops below zero.
		do {
			adjustedScale -= searchPrecision;
		} while((currentSize * adjustedScale) > targetSize && !(adjustedScale < 0));
		return adjustedScale;
	}

	/**
	 * Applies one uniform scale derived from the layout height. For example, 40 to 32 gives about
	 * 0.8 times the current scale.
	 */
	public void setFontHeight(float height) {
		float scale;
		if(height > glyphLayout.height)
			scale = findGreaterScale(glyphLayout.height, height);
		else
			scale = findLesserScale(glyphLayout.height, height);
		scale *= font.getScaleY();
		setScale(scale, scale);
	}
	
}
