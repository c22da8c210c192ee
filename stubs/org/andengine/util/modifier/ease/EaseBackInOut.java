// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.util.modifier.ease;

/** Pulls back a little before starting and overshoots a little before ending. */
public class EaseBackInOut implements IEaseFunction {
    private static final float OVERSHOOT = 1.70158f * 1.525f;
    private static final EaseBackInOut INSTANCE = new EaseBackInOut();

    private EaseBackInOut() {
    }

    public static EaseBackInOut getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        float p = 2 * pSecondsElapsed / pDuration;
        if (p < 1) {
            return 0.5f * (p * p * ((OVERSHOOT + 1) * p - OVERSHOOT));
        }
        p -= 2;
        return 0.5f * (p * p * ((OVERSHOOT + 1) * p + OVERSHOOT) + 2);
    }
}
