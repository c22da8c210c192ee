// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

/** The camera's heads-up scene: updated with the camera and offered touches before the scene. */
public class HUD extends CameraScene {
    public HUD() {
        super(null);
    }
}
