package com.batch.android.k;

import com.batch.android.e.af;
import com.batch.android.m.a.o;
import com.batch.android.s;

import java.util.List;

public class c extends com.batch.android.f.b {

    private static final String FINISHED_ACTION = "ba_event_ws_finished";

    public c(com.batch.android.j.c runtime, com.batch.android.f.b.a event) {
        super(runtime, event);
    }

    @Override
    protected String a() {
        return FINISHED_ACTION;
    }

    @Override
    protected af a(final List<com.batch.android.f.a> events, o identifier) {
        // The task is built by s.b from the runtime, the batched events and the identifier.
        return s.b(runtime, events, identifier);
    }
}
