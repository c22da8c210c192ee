// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.engine.camera;

/**
 * A camera that zooms: setZoomFactor sets the zoom to reach, and each engine step moves the zoom
 * toward it by at most the given maximum change per second. A zoom above 1 shows less of the world:
 * scene coordinates = centre + (surface offset from the middle) / zoom. Nothing asks for centre
 * moves, so the maximum velocities are not kept.
 */
public class SmoothCamera extends Camera {
    private final float mMaxZoomFactorChange;
    private float mZoomFactor = 1;
    private float mTargetZoomFactor = 1;

    public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX,
            final float pMaxVelocityY, final float pMaxZoomFactorChange) {
        super(pX, pY, pWidth, pHeight);
        mMaxZoomFactorChange = pMaxZoomFactorChange;
    }

    /** The zoom now; it reaches the one last set over the following steps. */
    public float getZoomFactor() {
        return mZoomFactor;
    }

    public void setZoomFactor(final float pZoomFactor) {
        mTargetZoomFactor = pZoomFactor;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        final float maxChange = mMaxZoomFactorChange * pSecondsElapsed;
        final float difference = mTargetZoomFactor - mZoomFactor;
        if (Math.abs(difference) <= maxChange) {
            mZoomFactor = mTargetZoomFactor;
        } else {
            mZoomFactor += Math.signum(difference) * maxChange;
        }
        super.onUpdate(pSecondsElapsed);
    }

    @Override
    public float[] convertSurfaceToSceneCoordinates(final float pSurfaceX, final float pSurfaceY) {
        return new float[] {getCenterX() + (pSurfaceX - getWidth() * 0.5f) / mZoomFactor,
                getCenterY() + (pSurfaceY - getHeight() * 0.5f) / mZoomFactor};
    }
}
