// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

/** A plain colour filling the scene behind its entities. */
public class Background {
    private final Color mColor;

    public Background(final float pRed, final float pGreen, final float pBlue) {
        mColor = new Color(pRed, pGreen, pBlue);
    }

    public Background(final Color pColor) {
        mColor = new Color(pColor);
    }
}
