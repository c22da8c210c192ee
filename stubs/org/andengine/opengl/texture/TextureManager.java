// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.opengl.texture;

/** Holds nothing: textures are never sent anywhere without drawing. */
public class TextureManager {
}
