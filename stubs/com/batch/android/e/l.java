// Stand-in for the Batch SDK's permission check, written for this project: no real server.
package com.batch.android.e;

import android.content.Context;
import android.content.pm.PackageManager;

public final class l {

    private l() {
    }

    /**
     * Whether the app holds the permission, as the PackageManager says.
     */
    public static boolean a(String permission, Context context) {
        return context.getPackageManager().checkPermission(permission, context.getPackageName())
                == PackageManager.PERMISSION_GRANTED;
    }
}
