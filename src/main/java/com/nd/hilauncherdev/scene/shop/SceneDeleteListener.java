package com.nd.hilauncherdev.scene.shop;

/**
 * Told how deleting a scene goes.
 */
public interface SceneDeleteListener {
    void onDeleteStart(SimpleScene scene);

    void onDeleteSuccess(SimpleScene scene);

    void onDeleteFailed(SimpleScene scene);
}
