// Stand-in for Play Games achievements and leaderboards, written for this project: it records what
// is sent in the local record of the API client, and its screens are intents the activity starts.
package com.google.android.gms.games;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {

    public static final class Achievements {
        public static void unlock(GoogleApiClient client, String id) {
            client.getRecord().edit().putBoolean("achievement:" + id, true).commit();
        }

        public static void increment(GoogleApiClient client, String id, int steps) {
            SharedPreferences record = client.getRecord();
            record.edit().putInt("steps:" + id, record.getInt("steps:" + id, 0) + steps).commit();
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }
    }

    public static final class Leaderboards {
        public static void submitScore(GoogleApiClient client, String id, long score) {
            client.getRecord().edit().putLong("score:" + id, score).commit();
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
        }
    }
}
