// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.util.debug;

import android.util.Log;

public final class Debug {
    private static final String TAG = "Engine";

    private Debug() {
    }

    public static void d(final String pMessage) {
        Log.d(TAG, pMessage);
    }

    public static void e(final Throwable pThrowable) {
        Log.e(TAG, String.valueOf(pThrowable.getMessage()), pThrowable);
    }
}
