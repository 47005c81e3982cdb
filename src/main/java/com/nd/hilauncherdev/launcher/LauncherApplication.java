package com.nd.hilauncherdev.launcher;

import android.app.Application;

import com.nd.hilauncherdev.launcher.config.ApplicationHolder;

/**
 * The application: sets the context holders the code reads before anything else runs.
 */
public class LauncherApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationHolder.setContext(this);
    }
}
