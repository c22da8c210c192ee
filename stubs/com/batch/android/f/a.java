// Stand-in for the Batch SDK's tracked event, written for this project: no real server.
package com.batch.android.f;

public class a {

    private final String name;

    public a(String name) {
        this.name = name;
    }

    public String a() {
        return name;
    }
}
