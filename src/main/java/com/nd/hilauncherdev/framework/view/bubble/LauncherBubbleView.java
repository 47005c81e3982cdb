/*
 * A white text chip that keeps the view it points at; BubbleManager reads that anchor to place it.
 * A tap opens the URL in a new task when there is one, then asks BubbleManager to remove the chip.
 */
package com.nd.hilauncherdev.framework.view.bubble;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.apps.magiclauncher.R;
import com.nd.hilauncherdev.kitset.util.IntentUtils;

/**
 * A bubble shown over a workspace item, telling of what a push brought; a tap opens its link.
 */
public class LauncherBubbleView extends TextView {

    /**
     * Read by BubbleManager for the position and the window the bubble is added to.
     */
    final View anchor;

    public LauncherBubbleView(Context context, final String url, View anchor) {
        super(context);
        this.anchor = anchor;
        setText(R.string.push_bubble_new);
        setTextColor(Color.WHITE);
        setBackgroundColor(getResources().getColor(R.color.news_tag_selected));
        // These padding values are raw pixels, not dp, so the bubble looks smaller on denser
        // screens.
        setPadding(16, 8, 16, 8);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null URL only closes the bubble; IntentUtils swallows a failed
                // start, and the bubble is closed either way.
                if (!TextUtils.isEmpty(url)) {
                    IntentUtils.startActivity(getContext(), new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                BubbleManager.getInstance().dismissBubble();
            }
        });
    }
}
