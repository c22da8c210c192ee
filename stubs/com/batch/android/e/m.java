// Stand-in for the Batch SDK's push service access, written for this project: no real server.
package com.batch.android.e;

import android.content.Context;

public final class m {

    private m() {
    }

    /**
     * Whether the push service can be used: the stand-in service is always there.
     */
    public static boolean c(Context context) {
        return true;
    }

    /**
     * Registers for push: the id is made from the sender id and the package name, no server is asked.
     *
     * @return null when there is no sender id
     */
    public static String a(Context context, String senderId) {
        if (senderId == null || senderId.isEmpty()) {
            return null;
        }
        return senderId + ":" + context.getPackageName();
    }
}
