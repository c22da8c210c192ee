// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

/**
 * The part of the world shown on the view: a rectangle of the given size whose top-left starts at
 * the given point. Camera-surface coordinates run from 0,0 to the camera's width and height over
 * the view; scene coordinates are those of the world.
 */
public class Camera {
    private final float mWidth;
    private final float mHeight;
    private float mCenterX;
    private float mCenterY;
    private HUD mHUD;

    public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
        mCenterX = pX + pWidth * 0.5f;
        mCenterY = pY + pHeight * 0.5f;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public float getCenterX() {
        return mCenterX;
    }

    public float getCenterY() {
        return mCenterY;
    }

    public HUD getHUD() {
        return mHUD;
    }

    public void setHUD(final HUD pHUD) {
        mHUD = pHUD;
    }

    /** One engine step: updates the HUD. */
    public void onUpdate(final float pSecondsElapsed) {
        if (mHUD != null) {
            mHUD.onUpdate(pSecondsElapsed);
        }
    }

    /** Scene coordinates of a camera-surface point: the camera's centre plus the offset from the surface's middle. */
    public float[] convertSurfaceToSceneCoordinates(final float pSurfaceX, final float pSurfaceY) {
        return new float[] {mCenterX + (pSurfaceX - mWidth * 0.5f), mCenterY + (pSurfaceY - mHeight * 0.5f)};
    }
}
