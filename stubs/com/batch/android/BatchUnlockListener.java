// Stand-in for the Batch SDK's automatic offer listener, written for this project: no real server.
package com.batch.android;

public interface BatchUnlockListener {

    void onRedeemAutomaticOffer(Offer offer);
}
