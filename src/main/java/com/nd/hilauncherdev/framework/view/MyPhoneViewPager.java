/*
 * Horizontal pager that lays its children one pager-width apart and scrolls to show the current
 * one. A horizontal drag past the touch slop is taken from the children, and a release past a
 * quarter of the width moves one page. snapToScreen also updates the linked tab bar and the
 * listener.
 */
package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pages side by side, one in view, changed by a swipe or by its tab bar.
 */
public class MyPhoneViewPager extends ViewGroup {

    private int currentScreen;
    private OnPageSelectedListener listener;
    private MyPhoneViewPagerTab tab;
    private float downX;

    public MyPhoneViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageSelectedListenner(OnPageSelectedListener listener) {
        this.listener = listener;
    }

    public void setTab(MyPhoneViewPagerTab tab) {
        this.tab = tab;
    }

    /** The page shown first, before any listener is told. */
    public void setInitTab(int page) {
        currentScreen = page;
        requestLayout();
    }

    public int getCurrentScreen() {
        return currentScreen;
    }

    /** Shows the page; the tab bar and the listener are told. */
    public void snapToScreen(int page) {
        // Clamps to existing pages. With 3 children, page 5 becomes 2 and page -1 becomes 0; with
        // no children, max brings any page to 0.
        currentScreen = Math.max(0, Math.min(page, getChildCount() - 1));
        scrollTo(currentScreen * getWidth(), 0);
        if (tab != null) {
            // The tab's setInitTab only recolors titles, so this call does not loop back into
            // snapToScreen.
            tab.setInitTab(currentScreen);
        }
        if (listener != null) {
            listener.onPageSelected(currentScreen);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is forced to exactly the pager's size, so each page fills the view.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Child i sits at i times the width; for example, a width of 720 puts page 2 at x
            // 1440.
            getChildAt(i).layout(i * (r - l), 0, (i + 1) * (r - l), b - t);
        }
        // Scrolling again after layout keeps the current page in view when the width changes, or
        // when setInitTab chose a page before the first layout.
        scrollTo(currentScreen * (r - l), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        // Events are taken from the children only for a move farther than the touch slop from the
        // down point, so taps still reach them.
        return ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The release must be more than a quarter of the width from the down point; on a 720-wide
        // pager that means over 180 pixels. A leftward swipe moves to the next page.
        if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downX) > getWidth() / 4f) {
            snapToScreen(currentScreen + (ev.getX() < downX ? 1 : -1));
        }
        return true;
    }
}
