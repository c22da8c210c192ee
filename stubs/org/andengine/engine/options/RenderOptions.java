// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.engine.options;

public class RenderOptions {
    public RenderOptions setMultiSampling(final boolean pMultiSampling) {
        return this;
    }
}
