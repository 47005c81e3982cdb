/*
 * Callback a pager calls with the page it now shows.
 */
package com.nd.hilauncherdev.framework.view;

/**
 * Told when a pager shows another page.
 */
public interface OnPageSelectedListener {
    void onPageSelected(int page);
}
