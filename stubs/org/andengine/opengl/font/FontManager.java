// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.opengl.font;

/** Holds nothing: fonts are never rendered without drawing. */
public class FontManager {
}
