// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.audio.sound;

import android.util.Log;

/** A short sound; each play is logged under the tag "Sound" with its asset name, and nothing is heard. */
public class Sound {
    private final String mAssetPath;

    Sound(final String pAssetPath) {
        mAssetPath = pAssetPath;
    }

    public void play() {
        Log.i("Sound", "play " + mAssetPath);
    }
}
