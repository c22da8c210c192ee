// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
    /** Maps elapsed time to progress: 0 at the start, 1 at the end (may overshoot between). */
    float getPercentage(float pSecondsElapsed, float pDuration);
}
