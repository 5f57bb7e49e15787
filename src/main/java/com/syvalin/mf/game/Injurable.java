/*
 * Interface for objects whose health can be set and reduced by an amount.
 */
package com.syvalin.mf.game;

public interface Injurable {
    void injures(int amount);
    void setHealthAmount(int h);
    void setMaxHealthAmount(int h);
    int getHealthAmount();
}
