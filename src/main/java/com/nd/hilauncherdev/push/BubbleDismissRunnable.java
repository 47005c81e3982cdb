/*
 * Dismisses the bubble held by the BubbleManager singleton once the display time has passed.
 */
package com.nd.hilauncherdev.push;

import com.nd.hilauncherdev.framework.view.bubble.BubbleManager;

final class BubbleDismissRunnable implements Runnable {

    BubbleDismissRunnable() {
    }

    @Override
    public void run() {
        BubbleManager.getInstance().dismissBubble();
    }
}
