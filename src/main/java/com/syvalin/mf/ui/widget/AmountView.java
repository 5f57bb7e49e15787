/*
 * A text view that shows prefix + amount + postfix and counts toward a target instead of jumping
 * to it. addAmount and subAmount only add to pendingAmount. Each update that passes deltaTime
 * moves up to deltaAmount from pending into amount, then grows the step by deltaAmountIncrease,
 * and refreshes the text. setAmount skips the counting entirely.
 */
package com.syvalin.mf.ui.widget;

public class AmountView extends TextView {

	private int amount;
	private int pendingAmount;
	private int deltaAmount = 1;
	private int initialDeltaAmount;
	private float deltaTime;
	private float currentTime;
	private int deltaAmountIncrease = 0;
	private String prefix = "";
	private String postfix = "";
	public boolean allowNegative;

	public AmountView() {
		super();
		refresh();
	}
	
	public void refresh() {
		setText(prefix + Integer.toString(amount) + postfix);
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
		refresh();
	}

	public void setPostfix(String postfix) {
		this.postfix = postfix;
		refresh();
	}

	public void setDeltaTime(float deltaTime) {
		this.deltaTime = deltaTime;
	}

	public void setDeltaAmount(int amount) {
		this.initialDeltaAmount = amount;
		this.deltaAmount = this.initialDeltaAmount;
	}

	public void setDeltaAmountIncrease(int increase) {
		this.deltaAmountIncrease = increase;
	}

	/**
	 * Drops any pending count and shows the new value at once.
	 */
	public void setAmount(int amount) {
		pendingAmount = 0;
		this.amount = amount;
		refresh();
	}
	
	public void addAmount(int amount) {
		this.pendingAmount += amount;
	}
	
	public void subAmount(int amount) {
		this.pendingAmount -= amount;
	}
	
	/**
	 * Returns the target value, pending included, not the number currently shown.
	 */
	public int getAmount() {
		return this.amount + this.pendingAmount;
	}

	public boolean isCounting() {
		return this.pendingAmount != 0;
	}

	private void resetDeltaAmount() {
		deltaAmount = initialDeltaAmount;
	}

	@Override
	public void update(float delta) {
		currentTime += delta;

		// currentTime accumulates even while idle, so the first step after addAmount can fire on
		// the very next update.
		if(pendingAmount != 0 && currentTime >= deltaTime) {
			currentTime = 0;

			// With setDeltaAmount(1), an increase of 1 and a pending 5, the steps move 1, then 2,
			// then the remaining 2 at once. The step is then reset to 1 and raised to 2 by the
			// increase.
			if(pendingAmount > 0) {
				if(pendingAmount >= deltaAmount) {
					amount += deltaAmount;
					pendingAmount -= deltaAmount;
				} else {
					// Add all remained pending amount at once
					amount += pendingAmount;
					pendingAmount = 0;
					resetDeltaAmount();
				}
			} else {
				if(pendingAmount <= -deltaAmount) {
					amount -= deltaAmount;
					pendingAmount += deltaAmount;
				} else {
					// Subtract all remained pending amount at once
					amount += pendingAmount;
					pendingAmount = 0;
					resetDeltaAmount();
				}
			}

			// Increment deltaAmount if needed
			if(deltaAmountIncrease > 0) {
				deltaAmount += deltaAmountIncrease;
			}

			refresh();
		}

		// The clamp runs after counting, so a count that goes below zero shows 0 unless
		// allowNegative is set.
		if(!allowNegative && amount < 0) {
			amount = 0;
			refresh();
		}

		super.update(delta);
	}

}
