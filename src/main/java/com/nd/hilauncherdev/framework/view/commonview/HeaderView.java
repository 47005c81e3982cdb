/*
 * Builds a fixed blue bar with a "<" back button followed by a white 18sp title; callers fill in
 * the title and the back action later.
 */
package com.nd.hilauncherdev.framework.view.commonview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A screen's title bar: a back button and the title.
 */
public class HeaderView extends LinearLayout {

    private final Button back;
    private final TextView title;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(0x19, 0x76, 0xD2));
        back = new Button(context);
        back.setText("<");
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        // Back is child 0 and the title child 1; MyphoneTabContainer inserts an icon at index 1,
        // between them, so this order matters.
        addView(back);
        addView(title);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setGoBackListener(OnClickListener listener) {
        back.setOnClickListener(listener);
    }
}
