package com.dalneno.android.launcher.newsdk.present;

import android.content.Context;

import com.dalneno.android.launcher.newsdk.util.Utils;
import com.dalneno.http.Corgi;
import com.dalneno.http.core.builder.LauncherBuilder;
import com.dalneno.http.exception.ProtocolException;

/**
 * 
 * PackageName : com.dalneno.android.launcher.newsdk.present
 * 
 * 概述: 内部服务器提供的文章拉取工具
 * 
 */
public class ServerNewsFetcher implements NewsFetcher {

    private Context mCtx;
    private static ServerNewsFetcher INSTANCE;

    /**
     * Next page for the fetch without a count; starts at 1 and rises after each request.
     */
    private int mPageIndex = 1;
    int mPageSize = 10;
    
    /**
     * Both are written by ServerNewsFetcher$1 to decide when the listing ends.
     */
    int mTotalCount;
    int mFetchCount;

    private ServerNewsFetcher(Context ctx) {
        this.mCtx = ctx.getApplicationContext();
    }

    public static ServerNewsFetcher get(Context ctx) {
        synchronized (ServerNewsFetcher.class) {
            if (INSTANCE == null) {
                INSTANCE = new ServerNewsFetcher(ctx.getApplicationContext());
            }
            return INSTANCE;
        }
    }

    @Override
    public void fetch(long cid, int count, final FetchNewsCallback callback) {
        try {
            // Page 1 starts a new listing, so the running item count is reset before requesting.
            if (count == 1) {
                mFetchCount = 0;
            }
            LauncherBuilder builder = Corgi
                    .hw(mCtx)
                    .url("http://news.launcher.example/action.ashx/distributeaction/3003")
                    .addBodyParameter("ResType", "106")
                    .addBodyParameter("resolution", Utils.getSolution(mCtx))
                    .addBodyParameter("PageIndex", String.valueOf(count))
                    .addBodyParameter("PageSize", String.valueOf(mPageSize));
            builder.build().enqueue(new ServerNewsFetcher$1(this, callback));
        } catch (ProtocolException e1) {
            e1.printStackTrace();
            // Request-building errors are reported through onError with code -1.
            if (callback != null) {
                callback.onError(-1, e1.getMessage());
            }
        }
    }

    @Override
    public void fetch(long cid, FetchNewsCallback callback) {
        fetch(16843169, mPageIndex, callback);
        mPageIndex++;
    }

    /**
     * Category variant: another endpoint and ServerNewsFetcher$2, which ends the list on a short
     * page instead of by record count.
     */
    @Override
    public void fetch(long cid, int count, String cate,
            final FetchNewsCallback callback) {
        try {
            LauncherBuilder builder = Corgi
                    .hw(mCtx)
                    .url("http://news.launcher.example/action.ashx/distributeaction/3019")
                    .addBodyParameter("category", cate)
                    .addBodyParameter("PageIndex", String.valueOf(count))
                    .addBodyParameter("PageSize", String.valueOf(mPageSize));
            builder.build().enqueue(new ServerNewsFetcher$2(this, callback));
        } catch (ProtocolException e1) {
            e1.printStackTrace();
            if (callback != null) {
                callback.onError(-1, e1.getMessage());
            }
        }
    }
}
