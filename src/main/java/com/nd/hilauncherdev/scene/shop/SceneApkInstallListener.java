package com.nd.hilauncherdev.scene.shop;

/**
 * Told how installing an APK scene goes.
 */
public interface SceneApkInstallListener {
    void onApkInstallStart(SimpleScene scene);

    void onApkInstallSuccess(SimpleScene scene);

    void onApkInstallFailed(SimpleScene scene);
}
