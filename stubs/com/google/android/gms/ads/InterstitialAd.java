// Stand-in for the interstitial of the ads SDK, written for this project: it logs each load and
// show it is asked for under the tag "Ads" and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String id) {
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "interstitial load");
    }

    public void show() {
        Log.i("Ads", "interstitial show");
    }
}
