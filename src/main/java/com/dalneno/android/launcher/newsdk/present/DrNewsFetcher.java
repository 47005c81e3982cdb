/*
 * Fetches pages of news from the news SDK and hands them to a FetchNewsCallback as a NewsResult
 * holding LauncherNews items that wrap DrNews. The paging state is static, so every instance
 * shares it. The page counter advances on each call to the two-argument fetch. PageCallback stores
 * the id of the last item received, and the next request passes that id to the SDK.
 */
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
 * 
 * PackageName : com.dalneno.android.launcher.newsdk.present
 * 
 * 概述: 资讯 SDK 提供的文章拉取工具
 * 
 */
public class DrNewsFetcher implements NewsFetcher {

    /**
     * Starts at 1 and is incremented right after each request is sent, not when its response
     * arrives.
     */
    private static int mCurrentPage = 1;
    static long   mLastNewsId = 0;

    @Override
    public void fetch(long cid, int count, final FetchNewsCallback callback) {
        // count is taken as a one-based page number and sent to the SDK zero-based, so page 1 is
        // sent as 0.
        int page = count - 1;
        try {
            NewsSDK.fetchModelTrendNews(cid, page, mLastNewsId,
                    new PageCallback(this, callback));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(-1, "dr news sdk internal error");
        }
    }

    @Override
    public void fetch(long cid, FetchNewsCallback callback) {
        fetch(cid, mCurrentPage, callback);
        mCurrentPage++;
    }

    @Override
    public void fetch(long cid, int count, String cate, FetchNewsCallback callback) {
        
    }

    /**
     * Turns one page of the SDK's news into LauncherNews items wrapping DrNews.
     */
    static class PageCallback implements NewsSDK.FetchCallback {
        final DrNewsFetcher fetcher;
        final FetchNewsCallback callback;

        PageCallback(final DrNewsFetcher fetcher, final FetchNewsCallback callback) {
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
            // An empty page marks the end of the listing; a page with any items never does.
            result.setEnd(list.isEmpty());
            // The result is tagged with the device's current default country and language.
            result.setLocal(new NewsLocal(Locale.getDefault().getCountry(), Locale.getDefault().getLanguage()));
            result.setNewList(list);
            callback.onSuccess(result);
        }

        @Override
        public void onFail(int code, String message) {
            callback.onFail(code, message);
        }
    }
}
