package com.nd.hilauncherdev.launcher;

import android.util.SparseArray;

import com.nd.hilauncherdev.launcher.support.WorkspaceScreenListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's look as its screens change: tells each screen's listeners when the workspace
 * comes to it or leaves it.
 */
public class SkinSetting {

    private final SparseArray<List<WorkspaceScreenListener>> screenListeners = new SparseArray<List<WorkspaceScreenListener>>();
    private int currentScreen = -1;

    public void addScreenListener(int screen, WorkspaceScreenListener listener) {
        List<WorkspaceScreenListener> list = screenListeners.get(screen);
        if (list == null) {
            list = new ArrayList<WorkspaceScreenListener>();
            screenListeners.put(screen, list);
        }
        list.add(listener);
    }

    /** Called by the workspace when its current screen changes. */
    public void onCurrentScreenChanged(int screen) {
        if (screen == currentScreen) {
            return;
        }
        List<WorkspaceScreenListener> off = screenListeners.get(currentScreen);
        if (off != null) {
            for (WorkspaceScreenListener l : off) {
                l.offWorkspaceCurrentScreen();
            }
        }
        currentScreen = screen;
        List<WorkspaceScreenListener> on = screenListeners.get(screen);
        if (on != null) {
            for (WorkspaceScreenListener l : on) {
                l.onWorkspaceCurrentScreen();
            }
        }
    }
}
