package com.nd.hilauncherdev.scene.shop;

import com.nd.hilauncherdev.scene.SceneInstallInfo;

/**
 * Told how installing a scene file goes.
 */
public interface SceneFileInstallListener {
    void onFileInstallStart(SceneInstallInfo info);

    void onFileInstallSuccess(SceneInstallInfo info);

    void onFileInstallFailed(SceneInstallInfo info, SceneOperator.SceneOperationException error);
}
