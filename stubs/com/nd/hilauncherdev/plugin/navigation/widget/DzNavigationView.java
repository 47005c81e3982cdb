package com.nd.hilauncherdev.plugin.navigation.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.nd.hilauncherdev.plugin.navigation.util.NavigationHelper;

/**
 * Stand-in for the site-navigation plugin's view, which the launcher loads from the plugin jar: a
 * plain bar naming its current page. Its methods are the ones the launcher calls by reflection.
 */
public class DzNavigationView extends TextView {

    private int page;

    public DzNavigationView(Context context, String hostPackage, int dataVersion, String extra, String cuid,
                            String channel, ClassLoader hostLoader, String appId, String baseDir) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        show();
    }

    private void show() {
        setText("Navigation \u00b7 page " + page);
    }

    public void setActivity(Activity activity) {
    }

    public void onShow() {
        show();
    }

    public void onBackKeyDown() {
        jumpToPage(0);
    }

    public void refreshTypeface() {
        show();
    }

    public void updateAndRefreshSiteDetail() {
        show();
    }

    public void jumpToPage(int index) {
        page = index;
        NavigationHelper.pageOpened();
        show();
    }

    public void scrollToPage(int index) {
        jumpToPage(index);
    }

    public void onSnapToNavigation() {
        show();
    }

    public void onSnapToWorkspace() {
    }
}
