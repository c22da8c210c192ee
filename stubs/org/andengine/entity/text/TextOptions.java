// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {
    private final AutoWrap mAutoWrap;
    private final float mAutoWrapWidth;

    public TextOptions() {
        this(AutoWrap.NONE, 0, HorizontalAlign.LEFT);
    }

    public TextOptions(final HorizontalAlign pHorizontalAlign) {
        this(AutoWrap.NONE, 0, pHorizontalAlign);
    }

    public TextOptions(final AutoWrap pAutoWrap, final float pAutoWrapWidth, final HorizontalAlign pHorizontalAlign) {
        mAutoWrap = pAutoWrap;
        mAutoWrapWidth = pAutoWrapWidth;
    }

    public AutoWrap getAutoWrap() {
        return mAutoWrap;
    }

    public float getAutoWrapWidth() {
        return mAutoWrapWidth;
    }
}
