// Stand-in for the Play services API client, written for this project: it holds the app's context
// and the local record that the Play Games stand-in keeps.
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.SharedPreferences;

public class GoogleApiClient {
    private final Context context;

    public GoogleApiClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The stand-in's record: the signed-in flag, unlocked and incremented achievements, scores. */
    public SharedPreferences getRecord() {
        return context.getSharedPreferences("play_games_stand_in", Context.MODE_PRIVATE);
    }
}
