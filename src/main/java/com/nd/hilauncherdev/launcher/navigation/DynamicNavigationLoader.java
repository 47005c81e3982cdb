/*
 * Acts as a launcher start listener through one eagerly created instance and passes the launcher
 * start event on to the launcher's navigation view.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.DataModel;
import com.nd.hilauncherdev.launcher.support.LauncherStartListener;

/**
 * 动态导航插件加载器
 */
public class DynamicNavigationLoader implements LauncherStartListener {

    /**
     * Built when the class loads, so getInstance returns this same instance on every call.
     */
    private static DynamicNavigationLoader instance = new DynamicNavigationLoader();

    private DynamicNavigationLoader() {
    }

    public static DynamicNavigationLoader getInstance() {
        return instance;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void onLauncherStart(Context context) {
        DataModel.getLauncher().getNavigationView().onLauncherStart();
    }

    public static void initNavigationDataVersion(int sdk, int hilauncher, int other) {
    }

    public static void moveFavoriteToHistory(Context context) {
    }

    public static void clearFavIcon() {
    }
}
