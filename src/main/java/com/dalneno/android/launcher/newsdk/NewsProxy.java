/*
 * Keeps one process-wide object linking the launcher's news settings to NewsSDK and to the news
 * fetchers. init stores the context and configuration, registers itself for country or language
 * changes, and starts the SDK; each change later rebuilds the SDK config and swaps it in. Article
 * requests go to a fetcher from the configuration's factory, tag requests to NewsTagFetcher. init
 * must run before the other instance methods, which read the fields it sets.
 */
package com.dalneno.android.launcher.newsdk;

import android.app.Application;
import android.content.Context;

import com.dalneno.android.launcher.newsdk.model.NewsCountryCode;
import com.dalneno.android.launcher.newsdk.present.FetchNewsCallback;
import com.dalneno.android.launcher.newsdk.present.FetchNewsTagCallback;
import com.dalneno.android.launcher.newsdk.present.NewsFetcher;
import com.dalneno.android.launcher.newsdk.present.NewsTagFetcher;
import com.dalneno.android.launcher.newsdk.util.Utils;
import com.dalneno.news.sdk.NewsSDK;
import com.dalneno.news.sdk.NewsSDKConfigBuilder;

public class NewsProxy implements NewsConfiguration.OnNewsConfigurationChangeListener {
    private Context mCtx;
    private NewsConfiguration mNewsConfig;

    /**
     * Volatile so that a thread reading it outside the lock in get() sees a fully built instance.
     */
    private static volatile NewsProxy mNewsProxy = null;

    private NewsProxy() {
    }

    /**
     * The second null check, inside the lock, stops two threads that both saw null from each
     * creating an instance.
     */
    public static NewsProxy get() {
        if (mNewsProxy == null) {
            synchronized (NewsProxy.class) {
                if (mNewsProxy == null) {
                    mNewsProxy = new NewsProxy();
                }
            }
        }
        return mNewsProxy;
    }

    public void init(Application app, NewsConfiguration newsConfiguration) {
        mCtx = app;
        mNewsConfig = newsConfiguration;
        mNewsConfig.setChangeListener(this);
        initDrNews(app, newsConfiguration);
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();

    }

    /**
     * Any exception while building the config or starting the SDK is printed and swallowed, so
     * init returns normally even when the SDK did not start.
     */
    private void initDrNews(Application app, NewsConfiguration newsConfiguration) {
        try {
            NewsSDKConfigBuilder builder = new NewsSDKConfigBuilder();
            builder.setAppId(newsConfiguration.getAppid());
            builder.setAppKey(newsConfiguration.getAppKey());
            if (NewsCountryCode.isDrAllow(newsConfiguration.getCountryCode())) {
                builder.setCountryCode(newsConfiguration.getCountryCode());
            }
            builder.setLanguage(newsConfiguration.getLan());
            NewsSDK.init(app, builder.buildConfig());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public NewsConfiguration getNewsConfig() {
        return mNewsConfig;
    }

    @Override
    public void onCountryOrLanChanged(String countryName, String countryCode, String lanName, String lan) {
        NewsSDKConfigBuilder builder = new NewsSDKConfigBuilder();
        builder.setAppId(mNewsConfig.getAppid());
        builder.setAppKey(mNewsConfig.getAppKey());
        // As at start-up, a country code the allow check rejects is not set on the builder; unlike
        // initDrNews, exceptions here reach the caller.
        if (NewsCountryCode.isDrAllow(countryCode)) {
            builder.setCountryCode(countryCode);
        }
        builder.setLanguage(lan);
        NewsSDK.replaceNewsSDKConfig(builder.buildConfig());
    }

    /**
     * A fetcher is requested from the factory on every call. onError(-1, ...) fires only when none
     * is available and the caller is on the main thread; off the main thread the null comes back
     * with no callback.
     */
    private NewsFetcher getFetcher(FetchNewsCallback fetchNewsCallback) {
        NewsFetcher fetcher = mNewsConfig.getFetcherFactory().getFetcher();
        if (null == fetcher && Utils.isMainThread()) {
            fetchNewsCallback.onError(-1, "no suitable fetcher");
            fetcher = null;
        }

        return fetcher;
    }

    public void fetchNews(long channelId, int page, FetchNewsCallback fetchNewsCallback) {
        NewsFetcher fetcher = getFetcher(fetchNewsCallback);
        if (null != fetcher) {
            fetcher.fetch(channelId, page, fetchNewsCallback);
        }
    }

    public void fetchNews(long channelId, int page, String negativePosition, FetchNewsCallback fetchNewsCallback) {
        NewsFetcher fetcher = getFetcher(fetchNewsCallback);
        if (null != fetcher) {
            fetcher.fetch(channelId, page, negativePosition, fetchNewsCallback);
        }
    }

    public void fetchNewsTag(FetchNewsTagCallback fetchNewsTagCallback) {
        NewsTagFetcher fetcher = NewsTagFetcher.get(mCtx);
        fetcher.fetch(fetchNewsTagCallback);
    }
}
