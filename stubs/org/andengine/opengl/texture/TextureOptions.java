// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.opengl.texture;

public class TextureOptions {
    public static final TextureOptions BILINEAR = new TextureOptions();

    private TextureOptions() {
    }
}
