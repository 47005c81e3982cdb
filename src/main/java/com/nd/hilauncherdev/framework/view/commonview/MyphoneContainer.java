/*
 * Stacks a HeaderView over a single content view. initView must be called once to add the content,
 * which takes all the height left under the bar.
 */
package com.nd.hilauncherdev.framework.view.commonview;

import android.content.Context;
import android.widget.LinearLayout;
import android.view.View;

/**
 * A screen of the launcher's tools: its title bar with the back button over its content.
 */
public class MyphoneContainer extends LinearLayout {

    private final HeaderView header;

    public MyphoneContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
        header = new HeaderView(context, null);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Titles the screen and places its content below the title bar; the style is not used here. */
    public void initView(String title, View content, int style) {
        header.setTitle(title);
        // Height 0 with weight 1 lets the content fill what the header leaves; calling initView
        // again adds a second content view that shares that space.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setGoBackListener(OnClickListener listener) {
        header.setGoBackListener(listener);
    }
}
