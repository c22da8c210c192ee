// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.entity.primitive;

public enum DrawMode {
    TRIANGLE_STRIP, TRIANGLE_FAN
}
