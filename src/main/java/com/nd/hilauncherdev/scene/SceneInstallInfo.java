/*
 * Holder whose path is fixed at creation, while sceneId and name stay null until set later.
 */
package com.nd.hilauncherdev.scene;

/**
 * A scene file being installed: its path, and once read, the scene's id and name.
 */
public class SceneInstallInfo {
    public final String path;
    public String sceneId;
    public String name;

    public SceneInstallInfo(String path) {
        this.path = path;
    }
}
