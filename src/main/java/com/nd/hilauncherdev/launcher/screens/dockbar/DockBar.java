/*
 * A horizontal dock layout that hides and shows itself only by changing its own visibility.
 */
package com.nd.hilauncherdev.launcher.screens.dockbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The dock below the workspace; it steps aside while the screens are shrunk.
 */
public class DockBar extends LinearLayout {

    public DockBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hideOnSpring() {
        // INVISIBLE rather than GONE, so the dock keeps its space and the views around it do not
        // shift.
        setVisibility(INVISIBLE);
    }

    public void showAfterSpring() {
        setVisibility(VISIBLE);
    }
}
