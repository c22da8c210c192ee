// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
    void onTimePassed(TimerHandler pTimerHandler);
}
