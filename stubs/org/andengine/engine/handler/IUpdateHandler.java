// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);

    void reset();
}
