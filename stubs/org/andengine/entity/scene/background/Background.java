// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

/** A plain colour behind a scene's entities; with no drawing it is not kept. */
public class Background {

    public Background(final Color pColor) {
    }
}
