// Stand-in for the Batch SDK's runtime states, written for this project: no real server.
package com.batch.android.j;

public enum d {
    OFF,
    READY
}
