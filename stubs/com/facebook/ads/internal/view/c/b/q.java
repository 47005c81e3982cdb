package com.facebook.ads.internal.view.c.b;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ProgressBar;

/**
 * Stand-in for Audience Network's video progress bar (a ProGuard name).
 */
public class q extends ProgressBar {

    private int progressBarColor;

    public q(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    public void setProgressBarColor(int color) {
        progressBarColor = color;
        getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public int getProgressBarColor() {
        return progressBarColor;
    }
}
