// Stand-in for the Batch SDK's code error details, written for this project: no real server.
package com.batch.android;

public class CodeErrorInfo {
}
