// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.opengl.util;

/** Drawing state; with no drawing it only records what was asked. */
public class GLState {
    private boolean mDither;

    public void enableDither() {
        mDither = true;
    }
}
