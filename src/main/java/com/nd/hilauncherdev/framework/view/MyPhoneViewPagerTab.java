/*
 * Row of equal-width titles, one per page of a linked MyPhoneViewPager. Tapping a title asks the
 * pager to snap to that page, and the pager then calls setInitTab to recolor the titles.
 */
package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The titles of a pager's pages; a tap shows that page, the current one is marked.
 */
public class MyPhoneViewPagerTab extends LinearLayout {

    private MyPhoneViewPager pager;
    private int selected;

    public MyPhoneViewPagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabTitles(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            // Copied into a final local, so each click listener keeps its own page number.
            final int page = i;
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 24, 0, 24);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pager != null) {
                        pager.snapToScreen(page);
                    }
                }
            });
            // Zero width with weight 1 splits the row evenly among the titles.
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Reapplies the last selection, so freshly built titles show the current page marked.
        setInitTab(selected);
    }

    public void setViewpager(MyPhoneViewPager pager) {
        this.pager = pager;
    }

    /** The smaller look of a tab bar under a title bar. */
    public void setUsedAsSecondTitle() {
        setBackgroundColor(Color.rgb(0xEC, 0xEF, 0xF1));
    }

    /** Marks the page's title. */
    public void setInitTab(int page) {
        selected = page;
        // Every child must be a TextView for this cast; setTabTitles adds only TextViews.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == page ? Color.rgb(0x19, 0x76, 0xD2) : Color.rgb(0x61, 0x61, 0x61));
        }
    }
}
