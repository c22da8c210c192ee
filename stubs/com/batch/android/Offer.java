// Stand-in for the Batch SDK's offer, written for this project: no real server.
// Only code among the tests makes one.
package com.batch.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Offer {

    private final List<Feature> features;
    private final List<Resource> resources;
    private final Map<String, String> additionalParameters;

    public Offer(List<Feature> features, List<Resource> resources, Map<String, String> additionalParameters) {
        this.features = features != null ? features : new ArrayList<Feature>();
        this.resources = resources != null ? resources : new ArrayList<Resource>();
        this.additionalParameters = additionalParameters != null ? additionalParameters : new HashMap<String, String>();
    }

    public List<Feature> getFeatures() {
        return features;
    }

    public List<Resource> getResources() {
        return resources;
    }

    public Map<String, String> getOfferAdditionalParameters() {
        return additionalParameters;
    }
}
