// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.util.modifier.ease;

/** Overshoots the end a little, then settles on it. */
public class EaseBackOut implements IEaseFunction {
    private static final float OVERSHOOT = 1.70158f;
    private static final EaseBackOut INSTANCE = new EaseBackOut();

    private EaseBackOut() {
    }

    public static EaseBackOut getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float p = pSecondsElapsed / pDuration - 1;
        return p * p * ((OVERSHOOT + 1) * p + OVERSHOOT) + 1;
    }
}
