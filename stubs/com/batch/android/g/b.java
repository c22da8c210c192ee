// Stand-in for the Batch SDK's module base, written for this project: no real server.
package com.batch.android.g;

public abstract class b {

    /**
     * The module's name.
     */
    public abstract String f();

    /**
     * The module's state, reported as a number.
     */
    public abstract int g();

    /**
     * Called when the runtime starts.
     */
    public abstract void b();
}
