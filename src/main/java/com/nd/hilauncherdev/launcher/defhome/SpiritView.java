/*
 * A horizontal row of a pulsing step image and a text, built in code and kept together with window
 * params from setParams. startAnim starts two timers on the same handler: message 1 after 100 ms,
 * handled by a ResolverWatchHandler, and a DismissTipTask after MAX_SHOW_MS. Both helpers are
 * built with this view. Callers set the image, text and params before calling startAnim.
 */
package com.nd.hilauncherdev.launcher.defhome;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A pointer laid over the system's home chooser: a step number and what to tap. It watches the
 * chooser and goes when the chooser does, or after a minute at the latest.
 */
class SpiritView extends LinearLayout {

    /**
     * 60 000 ms, the longest wait before dismissTask runs after startAnim.
     */
    private static final long MAX_SHOW_MS = 60 * 1000;

    final Context context;
    final Handler handler;
    final Runnable dismissTask;
    private final ImageView stepImage;
    private final TextView explainText;
    private WindowManager.LayoutParams params;

    SpiritView(Context context) {
        super(context);
        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        stepImage = new ImageView(context);
        explainText = new TextView(context);
        addView(stepImage);
        addView(explainText);
        handler = new ResolverWatchHandler(this);
        dismissTask = new DismissTipTask(this);
    }

    void setStepImage(int resId) {
        stepImage.setImageResource(resId);
    }

    void setExplainText(String text) {
        explainText.setText(text);
    }

    void setParams(WindowManager.LayoutParams params) {
        this.params = params;
    }

    /** Pulses its step number, starts watching the chooser and sets the latest time to go. */
    void startAnim() {
        // Alpha goes from 1 to 0.4 over 600 ms and then back, so one full pulse takes 1.2 s; it
        // repeats with no end of its own.
        AlphaAnimation pulse = new AlphaAnimation(1f, 0.4f);
        pulse.setDuration(600);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        stepImage.startAnimation(pulse);
        // Both the watch message and the timeout go to the one handler, so clearing that handler's
        // callbacks and messages stops both.
        handler.sendEmptyMessageDelayed(1, 100);
        handler.postDelayed(dismissTask, MAX_SHOW_MS);
    }
}
