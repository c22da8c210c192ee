// Stand-in for the Batch SDK's offer feature, written for this project: no real server.
package com.batch.android;

public class Feature {

    private final String reference;
    private final String value;

    public Feature(String reference, String value) {
        this.reference = reference;
        this.value = value;
    }

    public String getReference() {
        return reference;
    }

    public String getValue() {
        return value;
    }
}
