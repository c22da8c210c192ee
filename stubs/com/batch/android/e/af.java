// Stand-in for the Batch SDK's queued task, written for this project: no real server.
package com.batch.android.e;

public abstract class af implements Runnable {

    /**
     * The task's name.
     */
    public abstract String e();
}
