// Stand-in for the Batch SDK's promo code listener, written for this project: no real server.
package com.batch.android;

public interface BatchCodeListener {

    void onRedeemCodeSuccess(String code, Offer offer);

    void onRedeemCodeFailed(String code, FailReason reason, CodeErrorInfo infos);
}
