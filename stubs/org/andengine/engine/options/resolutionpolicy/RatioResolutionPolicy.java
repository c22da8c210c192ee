// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.engine.options.resolutionpolicy;

/** Keeps the ratio it is given; with no drawing there is nothing to fit. */
public class RatioResolutionPolicy {
    private final float mRatio;

    public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
        mRatio = pWidthRatio / pHeightRatio;
    }
}
