// Stand-in for the Batch SDK's runtime state callback, written for this project: no real server.
package com.batch.android.j;

public interface e {

    void a(d newState);
}
