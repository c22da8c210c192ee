// Stand-in for the Batch SDK's task queue, written for this project: no real server.
// Tasks run one after another, in order, on one background thread.
package com.batch.android.e;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ae {

    private static final ae instance = new ae();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "batch-tasks");
            thread.setDaemon(true);
            return thread;
        }
    });

    private ae() {
    }

    public static ae a(Context context) {
        return instance;
    }

    /**
     * Queues the task; it runs after every task queued before it.
     */
    public void a(final af task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Exception e) {
                    q.a("Error in task " + task.e(), e);
                }
            }
        });
    }
}
