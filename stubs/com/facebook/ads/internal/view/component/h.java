package com.facebook.ads.internal.view.component;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for Audience Network's overlay text container (a ProGuard name): the ad's title and
 * body, aligned as told.
 */
public class h extends LinearLayout {

    private final TextView title;
    private final TextView body;

    public h(Context context, String titleText, String bodyText) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setText(titleText);
        title.setTextColor(Color.WHITE);
        body = new TextView(context);
        body.setText(bodyText);
        body.setTextColor(Color.WHITE);
        addView(title);
        addView(body);
    }

    public void setAlignment(int gravity) {
        setGravity(gravity);
        title.setGravity(gravity);
        body.setGravity(gravity);
    }
}
