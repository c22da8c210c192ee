// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Takes vertex floats three per vertex, x and y first. Its size is the box around its vertices,
 * its rotation and scale centre defaults to its own origin, and a touch hits it inside that box.
 */
public class Mesh extends Entity {
    private static final int VERTEX_SIZE = 3;

    private float mMinX;
    private float mMinY;

    public Mesh(final float pX, final float pY, final float[] pBufferData, final int pVertexCount, final DrawMode pDrawMode,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY);
        final int count = Math.min(pVertexCount, pBufferData.length / VERTEX_SIZE);
        if (count > 0) {
            float minX = Float.MAX_VALUE;
            float minY = Float.MAX_VALUE;
            float maxX = -Float.MAX_VALUE;
            float maxY = -Float.MAX_VALUE;
            for (int i = 0; i < count; i++) {
                final float x = pBufferData[i * VERTEX_SIZE];
                final float y = pBufferData[i * VERTEX_SIZE + 1];
                minX = Math.min(minX, x);
                minY = Math.min(minY, y);
                maxX = Math.max(maxX, x);
                maxY = Math.max(maxY, y);
            }
            mMinX = minX;
            mMinY = minY;
            mWidth = maxX - minX;
            mHeight = maxY - minY;
        }
    }

    @Override
    protected float getDefaultCenterX() {
        return 0;
    }

    @Override
    protected float getDefaultCenterY() {
        return 0;
    }

    @Override
    protected boolean containsLocal(final float pX, final float pY) {
        return mWidth > 0 && mHeight > 0 && pX >= mMinX && pY >= mMinY && pX <= mMinX + mWidth && pY <= mMinY + mHeight;
    }
}
