// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.engine.options.resolutionpolicy;

/** With no drawing there is nothing to fit. */
public class RatioResolutionPolicy {
    public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
    }
}
