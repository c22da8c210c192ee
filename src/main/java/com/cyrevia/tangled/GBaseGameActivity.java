package com.cyrevia.tangled;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.example.games.basegameutils.GameHelper;

import org.andengine.ui.activity.LayoutGameActivity;

/**
 * The base of both activities: an AndEngine layout game activity joined to the Play Games sign-in
 * helper. Subclasses give the layout and render view and take the sign-in results.
 */
public abstract class GBaseGameActivity extends LayoutGameActivity implements GameHelper.GameHelperListener {

    protected GameHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mHelper = new GameHelper(this);
        mHelper.setup(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mHelper.onStart(this);
    }

    protected GoogleApiClient getApiClient() {
        return mHelper.getApiClient();
    }

    protected void beginUserInitiatedSignIn() {
        mHelper.beginUserInitiatedSignIn();
    }
}
