// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.audio.sound;

import java.io.IOException;

import android.content.Context;

/** Makes sounds from assets under the asset base path; a missing asset throws IOException. */
public final class SoundFactory {
    private static String sAssetBasePath = "";

    private SoundFactory() {
    }

    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath)
            throws IOException {
        pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
        return new Sound(pAssetPath);
    }
}
