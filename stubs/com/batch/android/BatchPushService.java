// Stand-in for the Batch SDK's push service, written for this project: no real server.
package com.batch.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BatchPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
