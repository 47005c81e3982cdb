package com.dalneno.android.launcher.newsdk.present;

import com.dalneno.news.sdk.NewsSDK;

/**
 * 
 * PackageName : com.dalneno.android.launcher.newsdk.present
 * 
 * 概述: 资讯 SDK 提供的文章拉取工具
 * 
 */
public class DrNewsFetcher implements NewsFetcher {

    /**
     * Static, so paging continues across instances; the fetch without a count advances it after
     * starting each request.
     */
    private static int mCurrentPage = 1;
    static long   mLastNewsId = 0;

    @Override
    public void fetch(long cid, int count, final FetchNewsCallback callback) {
        // count is one-based here: count 1 sends page 0, count 2 sends page 1.
        int page = count - 1;
        try {
            NewsSDK.fetchModelTrendNews(cid, page, mLastNewsId,
                    new DrNewsFetcher$1(this, callback));
        } catch (Exception e) {
            e.printStackTrace();
            // Errors thrown by the SDK call itself are reported as code -1.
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

}
