// Stand-in for the banner view of the ads SDK, written for this project: it lives in the layout,
// logs each load it is asked for under the tag "Ads" and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner load");
    }
}
