// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.util.modifier.ease;

/** Quintic ease in and out. */
public class EaseStrongInOut implements IEaseFunction {
    private static final EaseStrongInOut INSTANCE = new EaseStrongInOut();

    private EaseStrongInOut() {
    }

    public static EaseStrongInOut getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        if (p < 0.5f) {
            return 16 * p * p * p * p * p;
        }
        final float q = 1 - p;
        return 1 - 16 * q * q * q * q * q;
    }
}
