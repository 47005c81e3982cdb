package com.nd.hilauncherdev.scene.shop;

import com.nd.hilauncherdev.scene.SceneStateEnum;

/**
 * Told how applying a scene goes.
 */
public interface SceneApplyListener {
    void onApplyStart(SimpleScene scene);

    void onApplySuccess(SimpleScene scene);

    void onApplyFailed(SimpleScene scene, SceneStateEnum error);

    /** The apply was given up before it ended. */
    default void onApplyCancelled(SimpleScene scene) {
    }

    /** The apply ended, whichever way. */
    default void onApplyFinished(SimpleScene scene) {
    }
}
