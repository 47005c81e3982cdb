/*
 * Runs once per process at start-up and sets up the shared services in a fixed order. The
 * application context is stored first. Then the HTTP SDK is set up with the app id, channel and
 * country, and the news module with the same id and the locale. The two ad providers come next,
 * and the push handler is registered last.
 */
package com.nd.hilauncherdev.launcher;

import android.app.Application;

import com.dalneno.android.launcher.newsdk.NewsConfiguration;
import com.dalneno.android.launcher.newsdk.NewsProxy;
import com.dalneno.android.launcher91.themeshop.http.TSon;
import com.dalneno.http.Corgi;
import com.dalneno.http.HttpConfiguration;
import com.nd.android.launcherbussinesssdk.ad.loader.provider.AdmobProvider;
import com.nd.android.launcherbussinesssdk.ad.loader.provider.AdtimingProvider;
import com.nd.hilauncherdev.launcher.config.ApplicationHolder;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.push.DefaultPushHandler;

import java.util.Locale;

import okhttp3.OkHttpClient;
import pushengine.PushEngine;

/**
 * The application: sets the context holders the code reads and initialises the HTTP SDK, the
 * news module, the ad SDKs and the push engine before anything else runs.
 */
public class LauncherApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because LauncherConstants.getApplicationContext and LauncherPreferences
        // read this holder and get null until it is set.
        ApplicationHolder.setContext(this);
        String appId = String.valueOf(LauncherConstants.APPID);
        // The locale is read only once here, so a later change of the device locale does not reach
        // these configurations.
        Locale locale = Locale.getDefault();
        Corgi.getInstance().init(this, new HttpConfiguration(new OkHttpClient(), appId, LauncherConstants.CHANNEL, locale.getCountry()));
        Corgi.getInstance().addDataConverter(new TSon(this));
        NewsProxy.get().init(this, new NewsConfiguration(this, appId, "", locale.getCountry(), locale.getLanguage()));
        AdmobProvider.init(this);
        AdtimingProvider.init(this);
        PushEngine.register(new DefaultPushHandler());
    }
}
