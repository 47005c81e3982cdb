package com.dalneno.android.launcher.newsdk.present;

import com.dalneno.android.contentsdk.bean.summary.SDKBaseNewsSummary;
import com.dalneno.android.launcher.newsdk.model.DrNews;
import com.dalneno.android.launcher.newsdk.model.LauncherNews;
import com.dalneno.android.launcher.newsdk.model.NewsLocal;
import com.dalneno.android.launcher.newsdk.model.NewsResult;
import com.dalneno.news.sdk.NewsSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Turns one page of the SDK's news into LauncherNews items wrapping DrNews.
 */
class DrNewsFetcher$1 implements NewsSDK.FetchCallback {
    final DrNewsFetcher fetcher;
    final FetchNewsCallback callback;

    DrNewsFetcher$1(final DrNewsFetcher fetcher, final FetchNewsCallback callback) {
        this.fetcher = fetcher;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<SDKBaseNewsSummary> items) {
        List<LauncherNews> list = new ArrayList<LauncherNews>();
        for (SDKBaseNewsSummary item : items) {
            list.add(new LauncherNews(new DrNews(item)));
            // The next page continues after the last item seen.
            DrNewsFetcher.mLastNewsId = item.getId();
        }
        NewsResult result = new NewsResult();
        result.setEnd(list.isEmpty());
        result.setLocal(new NewsLocal(Locale.getDefault().getCountry(), Locale.getDefault().getLanguage()));
        result.setNewList(list);
        callback.onSuccess(result);
    }

    @Override
    public void onFail(int code, String message) {
        callback.onFail(code, message);
    }
}
