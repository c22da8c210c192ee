// Stand-in for the Batch SDK's logger, written for this project: no real server.
// The boolean marks internal messages; here every message goes to android.util.Log.
package com.batch.android.e;

import android.util.Log;

public final class q {

    private static final String TAG = "Batch";

    private q() {
    }

    public static void a(String message) {
        Log.e(TAG, message);
    }

    public static void a(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void a(boolean internal, String message) {
        Log.e(TAG, message);
    }

    public static void b(boolean internal, String message) {
        Log.w(TAG, message);
    }

    public static void c(String message) {
        Log.i(TAG, message);
    }

    public static void c(boolean internal, String message) {
        Log.i(TAG, message);
    }
}
