package com.syvalin.mf.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.syvalin.mf.ui.View;

/**
 * Icon with an AmountView to its right. The AmountView is not in any ViewGroup, so this view
 * forwards hide, update and draw to it.
 */
public class ImageAmountView extends View {
	
	private AmountView amountView;

	public ImageAmountView() {
		super();
		init();
	}
	
	public ImageAmountView(float posX, float posY, float size) {
		super();
		setPosition(posX, posY);
		setSize(size, size);
		init();
	}
	
	/**
	 * Changing position or size later does not move the text, so call refreshAmountView
	 * afterwards. A view without a height yet, as from the no-argument constructor, is only
	 * fitted then, since a zero text height would turn the font scale negative.
	 */
	protected void init() {
		amountView = new AmountView();
		amountView.setDeltaAmountIncrease(1);
		if(height > 0)
			refreshAmountView();
	}
	
	public void refreshAmountView() {
		// Text height is 80% of the icon height. For example, a 50-high icon gives 40.
		amountView.setFontHeight(height * 0.8f);
		amountView.refresh();
		refreshAmountViewPos();
	}
	
	public void refreshAmountViewPos() {
		// Text starts a quarter width past the icon's right edge and is centred vertically. For
		// example, x 10 and width 40 give 60.
		float posX = x + width*1.25f;
		float posY = y + (height*0.5f - amountView.height*0.5f);
		amountView.setPosition(posX, posY);
	}
	
	public void setAmount(int amount) {
		amountView.setAmount(amount);
	}
	
	public void addAmount(int amount) {
		amountView.addAmount(amount);
	}
	
	public void subAmount(int amount) {
		amountView.subAmount(amount);
	}
	
	public int getAmount() {
		return amountView.getAmount();
	}
	
	public boolean isCounting() {
		return amountView.isCounting();
	}
	
	@Override
	public void setHidden(boolean hidden) {
		amountView.setHidden(hidden);
		super.setHidden(hidden);
	}

	@Override
	public void update(float delta) {
		amountView.update(delta);
		super.update(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		amountView.draw(batch, parentAlpha);
		super.draw(batch, parentAlpha);
	}
}
