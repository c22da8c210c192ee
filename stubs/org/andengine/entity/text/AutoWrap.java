// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.entity.text;

public enum AutoWrap {
    NONE, WORDS
}
