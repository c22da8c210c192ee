// Stand-in for the Batch SDK's install identifier, written for this project: no real server.
package com.batch.android.m.a;

public class o {

    private final String id;

    public o(String id) {
        this.id = id;
    }

    public String a() {
        return id;
    }
}
