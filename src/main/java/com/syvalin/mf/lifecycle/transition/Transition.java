package com.syvalin.mf.lifecycle.transition;

/**
 * Kind of screen transition. SHOW fades the overlay out to reveal the screen; HIDE fades it in
 * and then switches to the next screen.
 */
public enum Transition {
    SHOW, HIDE
}
