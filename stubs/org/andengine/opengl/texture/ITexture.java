// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.opengl.texture;

public interface ITexture {
    int getWidth();

    int getHeight();

    void load();
}
