/*
 * Keeps at most one bubble on screen in a single shared instance. Each show first removes the
 * previous bubble, then adds the new one to the decor view of the anchor's activity, at the
 * anchor's window position.
 */
package com.nd.hilauncherdev.framework.view.bubble;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows one bubble at a time, in the window of its anchor, just above the anchor.
 */
public class BubbleManager {

    private static final BubbleManager INSTANCE = new BubbleManager();
    private LauncherBubbleView bubble;

    public static BubbleManager getInstance() {
        return INSTANCE;
    }

    public void showBubble(LauncherBubbleView view) {
        dismissBubble();
        int[] at = new int[2];
        view.anchor.getLocationInWindow(at);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = at[0];
        // Raises the bubble by half the anchor's height, clamped at 0 so it never starts above the
        // window; e.g. an anchor at top 40 with height 100 gives max(0, -10) = 0. The anchor's
        // context must be an Activity, or the cast on the next line throws.
        lp.topMargin = Math.max(0, at[1] - view.anchor.getHeight() / 2);
        ((ViewGroup) ((Activity) view.anchor.getContext()).getWindow().getDecorView()).addView(view, lp);
        bubble = view;
    }

    public void dismissBubble() {
        if (bubble != null && bubble.getParent() != null) {
            ((ViewGroup) bubble.getParent()).removeView(bubble);
        }
        bubble = null;
    }
}
