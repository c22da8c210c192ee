// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.opengl.util;

/** Drawing state; with no drawing nothing is kept. */
public class GLState {
    public void enableDither() {
    }
}
