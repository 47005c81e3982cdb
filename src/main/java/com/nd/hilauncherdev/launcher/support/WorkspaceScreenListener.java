/*
 * Two callbacks, one for gaining and one for losing the workspace's current screen.
 */
package com.nd.hilauncherdev.launcher.support;

/**
 * Told when the workspace's current screen becomes, or stops being, the listener's screen.
 */
public interface WorkspaceScreenListener {

    void offWorkspaceCurrentScreen();

    void onWorkspaceCurrentScreen();
}
