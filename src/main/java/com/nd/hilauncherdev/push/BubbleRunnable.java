/*
 * Runnable that finds the cell layout for the screen of the push's item, takes its last child as
 * the anchor, and shows the bubble the handler builds from the push's bubble URL and style.
 */
package com.nd.hilauncherdev.push;

import android.view.View;

import com.nd.hilauncherdev.framework.view.bubble.BubbleManager;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.push.model.PushMessage;

/**
 * Shows a push's bubble over the item it put on the workspace.
 */
final class BubbleRunnable implements Runnable {
    final BasePushHandler handler;
    final PushMessage message;
    final ScreenViewGroup screen;

    BubbleRunnable(BasePushHandler handler, PushMessage message, ScreenViewGroup screen) {
        this.handler = handler;
        this.message = message;
        this.screen = screen;
    }

    @Override
    public void run() {
        CellLayout cells = screen.getCellLayoutAt(message.item.screen);
        // The most recently added view is taken as the push's item, so this has to run after the
        // item is added and before any other view joins that layout; with no children the index is
        // -1 and the anchor is null.
        View anchor = cells.getChildAt(cells.getChildCount() - 1);
        BubbleManager.getInstance().showBubble(handler.createBubbleView(message.bubbleUrl, message.style, anchor));
    }
}
