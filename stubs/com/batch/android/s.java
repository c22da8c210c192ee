// Stand-in for the Batch SDK's webservices, written for this project: no real server.
// The tasks send nothing; they only log what would have been sent.
package com.batch.android;

import com.batch.android.e.ae;
import com.batch.android.e.af;
import com.batch.android.e.q;
import com.batch.android.m.a.o;

import java.util.List;

public final class s {

    private s() {
    }

    /**
     * Queues the task that would send a new push token.
     */
    public static af a(com.batch.android.j.c runtime, final String token) {
        af task = new af() {
            @Override
            public String e() {
                return "pushtoken.send";
            }

            @Override
            public void run() {
                q.c(false, "Batch: push token " + token + " not sent, no server");
            }
        };
        ae.a(runtime.d()).a(task);
        return task;
    }

    /**
     * The task that would send the events; the caller runs it.
     */
    public static af b(com.batch.android.j.c runtime, final List<com.batch.android.f.a> events, final o identifier) {
        return new af() {
            @Override
            public String e() {
                return "events.send";
            }

            @Override
            public void run() {
                q.c(false, "Batch: " + events.size() + " events for " + identifier.a() + " not sent, no server");
            }
        };
    }
}
