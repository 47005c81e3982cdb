package com.nd.hilauncherdev.launcher;

import android.app.Application;

import com.dalneno.http.Corgi;
import com.dalneno.http.HttpConfiguration;
import com.nd.hilauncherdev.launcher.config.ApplicationHolder;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

import java.util.Locale;

import okhttp3.OkHttpClient;

/**
 * The application: sets the context holders the code reads and initialises the HTTP SDK before
 * anything else runs.
 */
public class LauncherApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationHolder.setContext(this);
        Corgi.getInstance().init(this, new HttpConfiguration(new OkHttpClient(),
                String.valueOf(LauncherConstants.APPID), LauncherConstants.CHANNEL, Locale.getDefault().getCountry()));
    }
}
