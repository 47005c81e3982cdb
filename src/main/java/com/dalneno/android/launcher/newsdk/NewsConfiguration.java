/*
 * Holds the news module's settings, fixed at construction, and a fetcher factory that always hands
 * out ServerNewsFetcher.get for the context captured here. The factory is built once, but each
 * getFetcher call asks ServerNewsFetcher again. The factory therefore keeps a reference to that
 * context for as long as this configuration lives.
 */
package com.dalneno.android.launcher.newsdk;

import android.content.Context;

import com.dalneno.android.launcher.newsdk.present.NewsFetcher;
import com.dalneno.android.launcher.newsdk.present.ServerNewsFetcher;

/**
 * The news module's settings: app id and key, country and language, and where news comes from.
 */
public class NewsConfiguration {

    /** Told when the country or language changes. */
    public interface OnNewsConfigurationChangeListener {
        /**
         * Receives both the display names and the codes, so a listener need not map a code back to
         * a name itself.
         */
        void onCountryOrLanChanged(String countryName, String countryCode, String lanName, String lan);
    }

    /** Gives the fetcher that news is loaded through. */
    public interface FetcherFactory {
        NewsFetcher getFetcher();
    }

    private final String appid;
    private final String appKey;
    private final String countryCode;
    private final String lan;
    private final FetcherFactory fetcherFactory;
    private OnNewsConfigurationChangeListener changeListener;

    /** News comes from the launcher's own server through ServerNewsFetcher. */
    public NewsConfiguration(final Context context, String appid, String appKey, String countryCode, String lan) {
        this.appid = appid;
        this.appKey = appKey;
        this.countryCode = countryCode;
        this.lan = lan;
        this.fetcherFactory = new FetcherFactory() {
            @Override
            public NewsFetcher getFetcher() {
                // Called anew on every getFetcher, with the constructor's context rather than one
                // passed at call time.
                return ServerNewsFetcher.get(context);
            }
        };
    }

    public String getAppid() {
        return appid;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLan() {
        return lan;
    }

    public FetcherFactory getFetcherFactory() {
        return fetcherFactory;
    }

    public void setChangeListener(OnNewsConfigurationChangeListener listener) {
        this.changeListener = listener;
    }
}
