/*
 * Interface pairing an onAuto action with a settable break flag.
 */
package com.syvalin.mf.auto;

public interface Autable {
    void onAuto();
    void setBreak(boolean b);
    boolean isBreak();
}
