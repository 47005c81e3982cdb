package com.dalneno.news.sdk;

import android.app.Application;
import android.util.Log;

import com.dalneno.android.contentsdk.bean.summary.SDKBaseNewsSummary;

import java.util.List;

/**
 * Stand-in for the outside news content SDK. It has no content service behind it: fetches fail,
 * and opening a detail hands the item back to the caller's fallback.
 */
public class NewsSDK {

    private static final String TAG = "NewsSDK";
    private static NewsSDKConfigBuilder.NewsSDKConfig config;

    /** Receives a page of the SDK's news. */
    public interface FetchCallback {
        void onSuccess(List<SDKBaseNewsSummary> items);

        void onFail(int code, String message);
    }

    /** Told when the SDK cannot show an item's detail itself. */
    public interface DetailCallback {
        void onDetailUnavailable();
    }

    public static void init(Application app, NewsSDKConfigBuilder.NewsSDKConfig newsConfig) {
        config = newsConfig;
    }

    public static void replaceNewsSDKConfig(NewsSDKConfigBuilder.NewsSDKConfig newsConfig) {
        config = newsConfig;
    }

    public static void prepareNews(SDKBaseNewsSummary item) {
        Log.d(TAG, "prepare " + item.getId());
    }

    public static void enterNewsDetail(SDKBaseNewsSummary item, boolean fromPush, DetailCallback callback) {
        callback.onDetailUnavailable();
    }

    public static void fetchModelTrendNews(long channelId, int page, long lastNewsId, FetchCallback callback) {
        callback.onFail(-1, "no news service");
    }
}
