// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.engine.options;

public class AudioOptions {
    public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
        return this;
    }

    public AudioOptions setNeedsSound(final boolean pNeedsSound) {
        return this;
    }
}
