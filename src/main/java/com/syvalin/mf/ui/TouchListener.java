/*
 * Callbacks a View runs when a touch starts and ends on it.
 */
package com.syvalin.mf.ui;

public interface TouchListener {

    void onTouchDown();

    void onTouchUp();

}
