// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.audio.music;

import java.io.IOException;

import android.content.Context;

/** Makes music from assets under the asset base path; a missing asset throws IOException. */
public final class MusicFactory {
    private static String sAssetBasePath = "";

    private MusicFactory() {
    }

    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath)
            throws IOException {
        pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
        return new Music();
    }
}
