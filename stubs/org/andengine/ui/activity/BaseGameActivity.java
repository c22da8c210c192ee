// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

/**
 * An activity that runs a game on the engine.
 * onCreate: makes the engine from onCreateEngineOptions and sets the content view.
 * First onResume: onCreateResources, whose callback runs onCreateScene, whose callback makes the
 * scene the engine's scene and runs onPopulateScene; once its callback has run the game is created.
 * Every onResume of a created game then calls onResumeGame (which starts the engine), every onPause
 * calls onPauseGame (which stops it), and onDestroy calls onGameDestroyed and stops the engine.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {
    protected Engine mEngine;
    protected RenderSurfaceView mRenderSurfaceView;
    private boolean mGameCreationStarted;
    private boolean mGameCreated;

    @Override
    protected void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        mEngine = new Engine(onCreateEngineOptions());
        onSetContentView();
    }

    protected void onSetContentView() {
        mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine);
        setContentView(mRenderSurfaceView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mGameCreationStarted) {
            mGameCreationStarted = true;
            onCreateGame();
        }
        if (mGameCreated) {
            onResumeGame();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mGameCreated) {
            onPauseGame();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mGameCreated) {
            onGameDestroyed();
        }
        mEngine.stop();
    }

    @Override
    public void onResumeGame() {
        mEngine.start();
    }

    @Override
    public void onPauseGame() {
        mEngine.stop();
    }

    @Override
    public void onGameDestroyed() {
    }

    public Engine getEngine() {
        return mEngine;
    }

    public TextureManager getTextureManager() {
        return mEngine.getTextureManager();
    }

    public FontManager getFontManager() {
        return mEngine.getFontManager();
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mEngine.getVertexBufferObjectManager();
    }

    private void onCreateGame() {
        try {
            onCreateResources(new OnCreateResourcesCallback() {
                @Override
                public void onCreateResourcesFinished() {
                    createScene();
                }
            });
        } catch (final Exception e) {
            throw asRuntimeException(e);
        }
    }

    private void createScene() {
        try {
            onCreateScene(new OnCreateSceneCallback() {
                @Override
                public void onCreateSceneFinished(final Scene pScene) {
                    mEngine.setScene(pScene);
                    populateScene(pScene);
                }
            });
        } catch (final Exception e) {
            throw asRuntimeException(e);
        }
    }

    private void populateScene(final Scene pScene) {
        try {
            onPopulateScene(pScene, new OnPopulateSceneCallback() {
                @Override
                public void onPopulateSceneFinished() {
                    mGameCreated = true;
                }
            });
        } catch (final Exception e) {
            throw asRuntimeException(e);
        }
    }

    private static RuntimeException asRuntimeException(final Exception pException) {
        return pException instanceof RuntimeException ? (RuntimeException) pException : new RuntimeException(pException);
    }
}
