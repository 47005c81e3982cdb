package com.facebook.ads.internal.adapters;

import android.graphics.Color;

/**
 * Stand-in for an Audience Network style adapter (a ProGuard name): the accent colour of the
 * full-size or the centred overlay layout.
 */
public class i {

    private final int accent;

    public i(int accent) {
        this.accent = accent;
    }

    /** The accent colour, darker for the full-size layout. */
    public int a(boolean fullSize) {
        return fullSize ? Color.rgb(Color.red(accent) / 2, Color.green(accent) / 2, Color.blue(accent) / 2) : accent;
    }
}
