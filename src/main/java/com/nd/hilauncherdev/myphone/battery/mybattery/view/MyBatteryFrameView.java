/*
 * Builds its two rows in code: a row of equal-width titles over a frame that holds all pages
 * stacked. setPages fills both rows in step, title i for page i. showPage keeps exactly one page
 * visible and gives its title a colour of its own.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tab of the battery screen: a row of sub-page titles over the sub-pages, one shown at a
 * time; a title's tap shows its page.
 */
public class MyBatteryFrameView extends LinearLayout {

    private final LinearLayout titles;
    private final FrameLayout content;

    private MyBatteryFrameView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titles = new LinearLayout(context);
        content = new FrameLayout(context);
        addView(titles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 gives the frame all the height the title row leaves.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public static MyBatteryFrameView create(Context context, LayoutInflater inflater) {
        // The inflater goes unused, because the view is built in code.
        return new MyBatteryFrameView(context);
    }

    /**
     * Replaces any earlier pages, and pageTitles needs at least as many entries as pages. After
     * filling, the first page is shown.
     */
    public void setPages(String[] pageTitles, View[] pages) {
        titles.removeAllViews();
        content.removeAllViews();
        for (int i = 0; i < pages.length; i++) {
            // A final copy of the index for the listener, since the loop variable changes.
            final int page = i;
            TextView title = new TextView(getContext());
            title.setText(pageTitles[i]);
            title.setGravity(Gravity.CENTER);
            // These padding values are in pixels.
            title.setPadding(0, 16, 0, 16);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPage(page);
                }
            });
            titles.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            content.addView(pages[i]);
        }
        showPage(0);
    }

    private void showPage(int page) {
        for (int i = 0; i < content.getChildCount(); i++) {
            // Title index follows page index, which holds because setPages adds them in pairs.
            // With no pages the loop does nothing.
            content.getChildAt(i).setVisibility(i == page ? VISIBLE : GONE);
            ((TextView) titles.getChildAt(i)).setTextColor(i == page ? Color.rgb(0x19, 0x76, 0xD2) : Color.rgb(0x61, 0x61, 0x61));
        }
    }

    /** From Android 4.4 a window may lie under the status bar: the page keeps clear of it. */
    public void applyKitKatLayout() {
        // Asks the view to pad itself by the system-window insets, such as the status bar.
        setFitsSystemWindows(true);
    }
}
