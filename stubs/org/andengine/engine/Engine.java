// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.engine;

import java.util.ArrayList;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Runs the game on the main thread. While started, a Handler on the main Looper steps the engine
 * every STEP_MILLIS milliseconds of the Looper's clock (SystemClock.uptimeMillis): each step passes
 * the seconds since the previous step to the engine's update handlers, then to the current scene,
 * then to the camera (which updates its HUD).
 *
 * Touch: the render view hands its MotionEvents to onTouchEvent while the engine is started. Each
 * pointer becomes its own TouchEvent (down for DOWN and POINTER_DOWN, up for UP and POINTER_UP, one
 * move per pointer for MOVE, one cancel per pointer for CANCEL). View pixels become camera-surface
 * coordinates by the ratio of the camera's size to the view's size (the display's size when the
 * view has none yet). The HUD gets the event first, in camera-surface coordinates; if it does not
 * take it, the scene gets it, converted through the camera (centre and zoom).
 */
public class Engine {
    public static final long STEP_MILLIS = 16;

    private final Camera mCamera;
    private Scene mScene;
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final MusicManager mMusicManager = new MusicManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mRunning;
    private long mLastStepMillis;

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            final long now = SystemClock.uptimeMillis();
            final float secondsElapsed = (now - mLastStepMillis) / 1000f;
            mLastStepMillis = now;
            onUpdate(secondsElapsed);
            if (mRunning) {
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, STEP_MILLIS);
            }
        }
    };

    public Engine(final EngineOptions pEngineOptions) {
        mCamera = pEngineOptions.getCamera();
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            mLastStepMillis = SystemClock.uptimeMillis();
            mHandler.removeCallbacks(mStep);
            mHandler.postDelayed(mStep, STEP_MILLIS);
        }
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mStep);
    }

    public Camera getCamera() {
        return mCamera;
    }

    public Scene getScene() {
        return mScene;
    }

    public void setScene(final Scene pScene) {
        mScene = pScene;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    public MusicManager getMusicManager() {
        return mMusicManager;
    }

    public SoundManager getSoundManager() {
        return mSoundManager;
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.remove(pUpdateHandler);
    }

    /** One step of the given seconds. Handlers may register and unregister handlers meanwhile. */
    public void onUpdate(final float pSecondsElapsed) {
        if (!mUpdateHandlers.isEmpty()) {
            for (final IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
                if (mUpdateHandlers.contains(handler)) {
                    handler.onUpdate(pSecondsElapsed);
                }
            }
        }
        final Scene scene = mScene;
        if (scene != null) {
            scene.onUpdate(pSecondsElapsed);
        }
        if (mCamera != null) {
            mCamera.onUpdate(pSecondsElapsed);
        }
    }

    /** Takes a MotionEvent from the render view; returns true so the view keeps getting the gesture. */
    public boolean onTouchEvent(final View pView, final MotionEvent pMotionEvent) {
        if (!mRunning || mCamera == null) {
            return true;
        }
        float viewWidth = pView.getWidth();
        float viewHeight = pView.getHeight();
        if (viewWidth <= 0 || viewHeight <= 0) {
            final DisplayMetrics displayMetrics = pView.getContext().getResources().getDisplayMetrics();
            viewWidth = displayMetrics.widthPixels;
            viewHeight = displayMetrics.heightPixels;
        }
        final float ratioX = mCamera.getWidth() / viewWidth;
        final float ratioY = mCamera.getHeight() / viewHeight;

        switch (pMotionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                onPointerEvent(pMotionEvent, pMotionEvent.getActionIndex(), TouchEvent.ACTION_DOWN, ratioX, ratioY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                onPointerEvent(pMotionEvent, pMotionEvent.getActionIndex(), TouchEvent.ACTION_UP, ratioX, ratioY);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
                    onPointerEvent(pMotionEvent, i, TouchEvent.ACTION_MOVE, ratioX, ratioY);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
                    onPointerEvent(pMotionEvent, i, TouchEvent.ACTION_CANCEL, ratioX, ratioY);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void onPointerEvent(final MotionEvent pMotionEvent, final int pPointerIndex, final int pAction,
            final float pRatioX, final float pRatioY) {
        final float surfaceX = pMotionEvent.getX(pPointerIndex) * pRatioX;
        final float surfaceY = pMotionEvent.getY(pPointerIndex) * pRatioY;
        final int pointerID = pMotionEvent.getPointerId(pPointerIndex);
        final HUD hud = mCamera.getHUD();
        if (hud != null && hud.dispatchTouchEvent(mCamera, surfaceX, surfaceY, pAction, pointerID, pMotionEvent)) {
            return;
        }
        final Scene scene = mScene;
        if (scene != null) {
            scene.dispatchTouchEvent(mCamera, surfaceX, surfaceY, pAction, pointerID, pMotionEvent);
        }
    }
}
