// Stand-in for the Batch SDK's code failure reason, written for this project: no real server.
package com.batch.android;

public enum FailReason {
    INVALID_CODE
}
