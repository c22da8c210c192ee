// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

/**
 * A scene laid out on the camera's surface rather than in the world: its coordinates are the
 * camera-surface coordinates (0,0 at the top-left of the view, the camera's width and height at the
 * bottom-right), whatever the camera's position and zoom.
 */
public class CameraScene extends Scene {
    public CameraScene(final Camera pCamera) {
    }

    @Override
    protected float[] convertSurfaceToSceneCoordinates(final Camera pCamera, final float pSurfaceX, final float pSurfaceY) {
        return new float[] {pSurfaceX, pSurfaceY};
    }
}
