// Stand-in for the Batch SDK's push receiver, written for this project: no real server.
package com.batch.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BatchPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // No push ever arrives: there is no server.
    }
}
