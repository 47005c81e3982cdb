package com.facebook.ads.internal.k;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Stand-in for Audience Network's view helpers (a ProGuard name): the screen's metrics, dp to px,
 * ids and backgrounds.
 */
public class an {

    public static final DisplayMetrics a = Resources.getSystem().getDisplayMetrics();

    public static int a(int dp) {
        return (int) (dp * a.density + 0.5f);
    }

    /** Gives the view an id of its own, for relative rules. */
    public static void a(View view) {
        view.setId(View.generateViewId());
    }

    public static void a(View view, Drawable background) {
        view.setBackground(background);
    }
}
