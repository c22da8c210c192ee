// Stand-in for the Batch SDK's events webservice base, written for this project: no real server.
package com.batch.android.f;

import com.batch.android.e.af;
import com.batch.android.m.a.o;

import java.util.List;

public abstract class b {

    /**
     * The kinds of event webservice.
     */
    public enum a {
        EVENTS
    }

    protected final com.batch.android.j.c runtime;

    public b(com.batch.android.j.c runtime, a event) {
        this.runtime = runtime;
    }

    /**
     * The action name broadcast when the webservice is done.
     */
    protected abstract String a();

    /**
     * The task that sends the events.
     */
    protected abstract af a(List<com.batch.android.f.a> events, o identifier);
}
