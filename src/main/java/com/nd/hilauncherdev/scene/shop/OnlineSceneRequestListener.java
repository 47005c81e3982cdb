package com.nd.hilauncherdev.scene.shop;

/**
 * Told of an online scene request: its start, each scene (as JSON), and its end.
 */
public interface OnlineSceneRequestListener {
    void onRequestStart();

    void onResponse(String sceneJson);

    void onRequestSuccess();

    void onRequestFailed();
}
