// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.opengl.font;

import java.io.IOException;
import java.io.InputStream;

import android.content.res.AssetManager;

import org.andengine.opengl.texture.ITexture;

/** Makes fonts from font assets under the asset base path; a missing asset throws IllegalArgumentException. */
public final class FontFactory {
    private static String sAssetBasePath = "";

    private FontFactory() {
    }

    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager,
            final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
        final String path = sAssetBasePath + pAssetPath;
        try (InputStream in = pAssetManager.open(path)) {
            if (in.read() < 0) {
                throw new IllegalArgumentException("Font asset is empty: " + path);
            }
        } catch (final IOException e) {
            throw new IllegalArgumentException("Failed loading font asset: " + path, e);
        }
        return new Font(pFontManager, pTexture, pSize, pAntiAlias, pColor);
    }
}
