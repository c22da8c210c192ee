// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.opengl.vbo;

/** Holds nothing: there are no vertex buffers without drawing. */
public class VertexBufferObjectManager {
}
