/*
 * Builds its own content in code as a centred vertical column, with the failure message above a
 * retry button. Taps on the button go to whichever OnRetryListener was set last.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apps.magiclauncher.R;

/**
 * Says the online scenes could not be had, with a button to try again.
 */
public class NetworkFailureView extends LinearLayout {

    private OnRetryListener listener;

    public NetworkFailureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView message = new TextView(context);
        message.setText(R.string.scene_network_failure);
        Button retry = new Button(context);
        retry.setText(R.string.scene_retry);
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing before a listener is set, or after it has been cleared with
                // null.
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
        // The order of adding decides the layout, so the message sits on top and the button below
        // it.
        addView(message);
        addView(retry);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        this.listener = listener;
    }
}
