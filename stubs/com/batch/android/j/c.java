// Stand-in for the Batch SDK's runtime, written for this project: no real server.
package com.batch.android.j;

import android.content.Context;

public class c {

    // OFF with no context until Batch.onStart starts it.
    private static volatile c current = new c(null, d.OFF);

    private final Context context;
    private final d state;

    private c(Context context, d state) {
        this.context = context;
        this.state = state;
    }

    /**
     * Starts a new current runtime with the given context.
     */
    public static void b(Context context) {
        current = new c(context, d.READY);
    }

    /**
     * The current runtime.
     */
    public static c e() {
        return current;
    }

    /**
     * The runtime's context, null while it has never started.
     */
    public Context d() {
        return context;
    }

    /**
     * Runs the callback at once with the runtime's state.
     */
    public void a(e callback) {
        callback.a(state);
    }
}
