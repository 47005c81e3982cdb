/*
 * Creates the item's view and adds it at the item's stored screen, cell and span, with the same
 * body as AddItemDelayedRunnable; DefaultPushHandler posts this one without delay when the
 * launcher has window focus.
 */
package com.nd.hilauncherdev.push;

import android.view.View;

import com.nd.hilauncherdev.launcher.LauncherViewHelper;
import com.nd.hilauncherdev.launcher.info.AppInfo;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;

final class AddItemRunnable implements Runnable {
    final AppInfo item;
    final ScreenViewGroup screen;

    AddItemRunnable(AppInfo item, ScreenViewGroup screen) {
        this.item = item;
        this.screen = screen;
    }

    @Override
    public void run() {
        View view = LauncherViewHelper.createItemView(item);
        screen.addInScreen(view, item.screen, item.cellX, item.cellY, item.spanX, item.spanY);
        // The item's screen index picks which cell layout gets redrawn.
        screen.getCellLayoutAt(item.screen).invalidate();
    }
}
