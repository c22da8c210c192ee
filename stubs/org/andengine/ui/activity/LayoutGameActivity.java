// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.ui.activity;

import org.andengine.opengl.view.RenderSurfaceView;

/** A game activity whose content is a layout holding the render view. */
public abstract class LayoutGameActivity extends BaseGameActivity {
    protected abstract int getLayoutID();

    protected abstract int getRenderSurfaceViewID();

    @Override
    protected void onSetContentView() {
        setContentView(getLayoutID());
        mRenderSurfaceView = (RenderSurfaceView) findViewById(getRenderSurfaceViewID());
        if (mRenderSurfaceView == null) {
            throw new IllegalStateException("The layout has no RenderSurfaceView with the render view id.");
        }
        mRenderSurfaceView.setRenderer(mEngine);
    }
}
