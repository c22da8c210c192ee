// Stand-in for the Batch SDK's stored parameters, written for this project: no real server.
// Values are kept in the app's SharedPreferences file "Tangled".
package com.batch.android.e;

import android.content.Context;
import android.content.SharedPreferences;

public class v {

    private final SharedPreferences preferences;

    private v(Context context) {
        this.preferences = context.getSharedPreferences("Tangled", Context.MODE_PRIVATE);
    }

    public static v a(Context context) {
        return new v(context);
    }

    /**
     * The stored value, or null.
     */
    public String a(String key) {
        return preferences.getString(key, null);
    }

    /**
     * Stores the value: written at once when save is true, in the background otherwise.
     */
    public void a(String key, String value, boolean save) {
        SharedPreferences.Editor editor = preferences.edit().putString(key, value);
        if (save) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
