/*
 * A centred vertical stack of a spinner, a message and a reload button, all built in code. setMode
 * picks which of these show and which text the message holds. A reload tap first switches this
 * view to loading and only then tells the listener, so the spinner appears even when no listener
 * is set.
 */
package com.nd.hilauncherdev.launcher.navigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.apps.magiclauncher.R;

/**
 * The news page's state while it has no list to show: loading, no network, failed, or network
 * back, the last three with a reload button.
 */
public class NewsLoadingView extends LinearLayout {

    /**
     * The code compares mode values only with ==, and never combines them as bit flags.
     */
    public static final int MODE_LOADING = 16;
    public static final int MODE_NO_NETWORK = 32;
    public static final int MODE_FAILED = 64;
    public static final int MODE_NETWORK_BACK = 128;

    /** Told when the reload button is pressed. */
    public interface OnLoadingViewListener {
        void onReloadDataActionClick();
    }

    private final ProgressBar progress;
    private final TextView message;
    private final Button reload;
    private OnLoadingViewListener listener;

    public NewsLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        reload = new Button(context);
        reload.setText(R.string.navigation_news_reload);
        reload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setMode(MODE_LOADING);
                if (listener != null) {
                    listener.onReloadDataActionClick();
                }
            }
        });
        addView(progress);
        addView(message);
        addView(reload);
    }

    public void setMode(int mode) {
        // Only loading shows the spinner. Every other mode, including an unknown value, shows the
        // reload button in its place.
        progress.setVisibility(mode == MODE_LOADING ? VISIBLE : GONE);
        reload.setVisibility(mode == MODE_LOADING ? GONE : VISIBLE);
        switch (mode) {
            case MODE_LOADING:
                message.setText(R.string.navigation_news_loading);
                break;
            case MODE_NO_NETWORK:
                message.setText(R.string.ts_loading_check_network_hint);
                break;
            case MODE_NETWORK_BACK:
                message.setText(R.string.navigation_news_network_back);
                break;
            // MODE_FAILED and any mode not listed share the no-data text; for example, setMode(0)
            // shows the no-data text with the reload button.
            default:
                message.setText(R.string.navigation_news_card_no_data);
                break;
        }
    }

    /**
     * Null is allowed, in which case a reload tap only switches the view to loading.
     */
    public void setOnLoadingViewListener(OnLoadingViewListener listener) {
        this.listener = listener;
    }
}
