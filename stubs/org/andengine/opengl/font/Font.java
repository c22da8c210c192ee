// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

/** A font of a given size; Text measures itself from the size. load loads its texture. */
public class Font {
    private final ITexture mTexture;
    private final float mSize;

    public Font(final FontManager pFontManager, final ITexture pTexture, final float pSize, final boolean pAntiAlias,
            final int pColor) {
        mTexture = pTexture;
        mSize = pSize;
    }

    public float getSize() {
        return mSize;
    }

    public void load() {
        mTexture.load();
    }
}
