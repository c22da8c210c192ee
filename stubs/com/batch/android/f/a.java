// Stand-in for the Batch SDK's tracked event, written for this project: no real server.
package com.batch.android.f;

public class a {

    public a(String name) {
    }
}
