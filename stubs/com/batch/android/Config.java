// Stand-in for the Batch SDK's configuration, written for this project: no real server.
package com.batch.android;

public class Config {

    private final String apiKey;

    public Config(String apiKey) {
        this.apiKey = apiKey;
    }
}
