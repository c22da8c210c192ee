// Stand-in for the Play Games sign-in helper, written for this project: a local player is signed in
// on the user's request, once the main thread is free as after a real sign-in flow, and out on
// sign-out; the state is kept in the API client's record, so it lasts across the app's activities.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final GoogleApiClient client;
    private GameHelperListener listener;

    public GameHelper(Activity activity) {
        client = new GoogleApiClient(activity);
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    /** A player who signed in before is connected again when an activity starts. */
    public void onStart(Activity activity) {
        if (isSignedIn()) {
            listener.onSignInSucceeded();
        }
    }

    public void beginUserInitiatedSignIn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                client.getRecord().edit().putBoolean("signedIn", true).commit();
                listener.onSignInSucceeded();
            }
        });
    }

    public boolean isSignedIn() {
        return client.getRecord().getBoolean("signedIn", false);
    }

    public void signOut() {
        client.getRecord().edit().putBoolean("signedIn", false).commit();
    }

    public GoogleApiClient getApiClient() {
        return client;
    }
}
