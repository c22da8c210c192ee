// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import android.view.MotionEvent;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

/**
 * The root of an entity tree, with touch areas, an optional touch listener and an
 * optional child scene shown over it.
 *
 * Touch: a child scene gets the event first; with modal touch it takes it alone. Otherwise the
 * touch areas are hit-tested in this scene's coordinates, the last registered first; the first
 * whose onAreaTouched returns true takes the event. With binding on action down, the area that took
 * a pointer's down gets that pointer's later moves, up and cancel, wherever they are (if it returns
 * false for one, the scene's listener gets it). When no area takes an event, the scene's touch
 * listener gets it.
 *
 * Update: a child scene set with modal update stops this scene's own updates; the child always
 * updates.
 */
public class Scene extends Entity {
    private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
    private boolean mTouchAreaBindingOnActionDownEnabled;
    private final HashMap<Integer, ITouchArea> mBoundTouchAreas = new HashMap<Integer, ITouchArea>();
    private IOnSceneTouchListener mOnSceneTouchListener;
    private Scene mChildScene;
    private boolean mChildSceneModalUpdate;
    private boolean mChildSceneModalTouch;

    public Scene() {
    }

    // Background

    /** No drawing: the background is not kept. */
    public void setBackground(final Background pBackground) {
    }

    public void setBackgroundEnabled(final boolean pEnabled) {
    }

    // Child scene

    public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate,
            final boolean pModalTouch) {
        mChildScene = pChildScene;
        mChildSceneModalUpdate = pModalUpdate;
        mChildSceneModalTouch = pModalTouch;
    }

    public void clearChildScene() {
        mChildScene = null;
    }

    public boolean hasChildScene() {
        return mChildScene != null;
    }

    public Scene getChildScene() {
        return mChildScene;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        final Scene childScene = mChildScene;
        if (childScene == null || !mChildSceneModalUpdate) {
            super.onUpdate(pSecondsElapsed);
        }
        if (childScene != null) {
            childScene.onUpdate(pSecondsElapsed);
        }
    }

    // Touch

    public void registerTouchArea(final ITouchArea pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
        return mTouchAreas.remove(pTouchArea);
    }

    public void clearTouchAreas() {
        mTouchAreas.clear();
    }

    public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
        mTouchAreaBindingOnActionDownEnabled = pEnabled;
        if (!pEnabled) {
            mBoundTouchAreas.clear();
        }
    }

    public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
        mOnSceneTouchListener = pOnSceneTouchListener;
    }

    /** Converts camera-surface coordinates to this scene's coordinates: through the camera. */
    protected float[] convertSurfaceToSceneCoordinates(final Camera pCamera, final float pSurfaceX, final float pSurfaceY) {
        return pCamera.convertSurfaceToSceneCoordinates(pSurfaceX, pSurfaceY);
    }

    /**
     * Offers one pointer's event, given in camera-surface coordinates, to this scene and its child
     * scene. Returns whether anything took it.
     */
    public boolean dispatchTouchEvent(final Camera pCamera, final float pSurfaceX, final float pSurfaceY, final int pAction,
            final int pPointerID, final MotionEvent pMotionEvent) {
        final Scene childScene = mChildScene;
        if (childScene != null) {
            final boolean handled = childScene.dispatchTouchEvent(pCamera, pSurfaceX, pSurfaceY, pAction, pPointerID, pMotionEvent);
            if (handled || mChildSceneModalTouch) {
                return handled;
            }
        }
        final float[] sceneCoordinates = convertSurfaceToSceneCoordinates(pCamera, pSurfaceX, pSurfaceY);
        return onSceneTouchEvent(new TouchEvent(sceneCoordinates[0], sceneCoordinates[1], pAction, pPointerID, pMotionEvent));
    }

    private boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        final float x = pSceneTouchEvent.getX();
        final float y = pSceneTouchEvent.getY();
        final int action = pSceneTouchEvent.getAction();
        final int pointerID = pSceneTouchEvent.getPointerID();

        if (action == TouchEvent.ACTION_DOWN) {
            mBoundTouchAreas.remove(pointerID);
        } else if (mTouchAreaBindingOnActionDownEnabled) {
            final ITouchArea boundTouchArea = mBoundTouchAreas.get(pointerID);
            if (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL) {
                mBoundTouchAreas.remove(pointerID);
            }
            if (boundTouchArea != null && mTouchAreas.contains(boundTouchArea)) {
                final float[] local = boundTouchArea.convertSceneToLocalCoordinates(x, y);
                if (boundTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
                    return true;
                }
                return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
            }
        }

        final ITouchArea[] touchAreas = mTouchAreas.toArray(new ITouchArea[0]);
        for (int i = touchAreas.length - 1; i >= 0; i--) {
            final ITouchArea touchArea = touchAreas[i];
            if (touchArea.contains(x, y)) {
                final float[] local = touchArea.convertSceneToLocalCoordinates(x, y);
                if (touchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
                    if (mTouchAreaBindingOnActionDownEnabled && action == TouchEvent.ACTION_DOWN) {
                        mBoundTouchAreas.put(pointerID, touchArea);
                    }
                    return true;
                }
            }
        }
        return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
    }
}
