// Stand-in for the Batch SDK's entry point, written for this project: no real server.
package com.batch.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class Batch {

    private static Config config;

    private Batch() {
    }

    public static void setConfig(Config newConfig) {
        config = newConfig;
    }

    /**
     * Starts the runtime with the activity's application context, then the push module.
     */
    public static void onStart(Activity activity) {
        if (config == null) {
            com.batch.android.e.q.a(false, "Batch: onStart called before setConfig, not starting");
            return;
        }
        com.batch.android.j.c.b(activity.getApplicationContext());
        com.batch.android.g.d.l().b();
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        // Nothing comes in intents here: there is no server to send offers.
    }

    public static final class Unlock {

        private Unlock() {
        }

        /**
         * Not kept: no automatic offer ever comes on its own.
         */
        public static void setUnlockListener(BatchUnlockListener unlockListener) {
        }

        /**
         * Every code is refused, on the main thread.
         */
        public static void redeemCode(final String code, final BatchCodeListener codeListener) {
            if (codeListener == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    codeListener.onRedeemCodeFailed(code, FailReason.INVALID_CODE, new CodeErrorInfo());
                }
            });
        }
    }
}
