// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;

/**
 * Reads the MotionEvent behind each TouchEvent it is handed. When a second pointer goes down it
 * reports the start; on each move with two pointers it reports the zoom factor, the distance
 * between the first two pointers now divided by their distance at the start; when a pointer goes
 * up (or the gesture is cancelled) it reports the finish with the last factor.
 */
public class PinchZoomDetector {
    private final IPinchZoomDetectorListener mListener;
    private boolean mEnabled = true;
    private boolean mZooming;
    private float mStartDistance;
    private float mZoomFactor = 1;

    public PinchZoomDetector(final IPinchZoomDetectorListener pListener) {
        mListener = pListener;
    }

    public void setEnabled(final boolean pEnabled) {
        mEnabled = pEnabled;
    }

    public boolean onTouchEvent(final TouchEvent pSceneTouchEvent) {
        final MotionEvent motionEvent = pSceneTouchEvent.getMotionEvent();
        if (!mEnabled || motionEvent == null) {
            return false;
        }
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!mZooming && motionEvent.getPointerCount() >= 2) {
                    final float distance = distance(motionEvent);
                    if (distance > 0) {
                        mZooming = true;
                        mStartDistance = distance;
                        mZoomFactor = 1;
                        mListener.onPinchZoomStarted(this, pSceneTouchEvent);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mZooming && motionEvent.getPointerCount() >= 2) {
                    mZoomFactor = distance(motionEvent) / mStartDistance;
                    mListener.onPinchZoom(this, pSceneTouchEvent, mZoomFactor);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mZooming) {
                    mZooming = false;
                    mListener.onPinchZoomFinished(this, pSceneTouchEvent, mZoomFactor);
                }
                break;
            default:
                break;
        }
        return mZooming;
    }

    private static float distance(final MotionEvent pMotionEvent) {
        final float dx = pMotionEvent.getX(0) - pMotionEvent.getX(1);
        final float dy = pMotionEvent.getY(0) - pMotionEvent.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public interface IPinchZoomDetectorListener {
        void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pSceneTouchEvent);

        void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);

        void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);
    }
}
