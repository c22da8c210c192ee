// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.util;

public enum HorizontalAlign {
    LEFT, CENTER, RIGHT
}
