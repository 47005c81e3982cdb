/*
 * Fetches news lists from the server with the Corgi HTTP client and turns each JSON item into a
 * ServerNews wrapped in LauncherNews. The listing path sends the page index and size to one
 * endpoint. It decides the end by comparing the server's RecordCount with a running item count
 * kept on the shared instance. The category path uses another endpoint and ends on a short page.
 * Results arrive asynchronously in ListingCallback or CategoryCallback, which forward them to the
 * caller's FetchNewsCallback.
 */
package com.dalneno.android.launcher.newsdk.present;

import android.content.Context;

import com.dalneno.android.launcher.newsdk.model.LauncherNews;
import com.dalneno.android.launcher.newsdk.model.NewsLocal;
import com.dalneno.android.launcher.newsdk.model.NewsResult;
import com.dalneno.android.launcher.newsdk.model.ServerNews;
import com.dalneno.android.launcher.newsdk.util.Utils;
import com.dalneno.http.Corgi;
import com.dalneno.http.core.BaseResponse;
import com.dalneno.http.core.RequestCall;
import com.dalneno.http.core.builder.LauncherBuilder;
import com.dalneno.http.core.callback.ModelCallback;
import com.dalneno.http.exception.ProtocolException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * PackageName : com.dalneno.android.launcher.newsdk.present
 * 
 * 概述: 内部服务器提供的文章拉取工具
 * 
 */
public class ServerNewsFetcher implements NewsFetcher {

    private Context mCtx;
    /**
     * Created on the first get call under a class lock and then reused, so every caller of get
     * shares the paging fields below.
     */
    private static ServerNewsFetcher INSTANCE;

    /**
     * Next page for the two-argument fetch; incremented after each such call and not reset by this
     * class.
     */
    private int mPageIndex = 1;
    /**
     * Sent with every request. CategoryCallback also compares the number of parsed items against
     * it to detect the last page.
     */
    int mPageSize = 10;
    
    /**
     * Both are written by ListingCallback to decide when the listing ends.
     */
    int mTotalCount;
    /**
     * Running total of listing items received since the last request for page 1.
     */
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
            // A request for page 1 restarts the listing, so the running count starts again from
            // zero. With size 10 and RecordCount 25, pages 1, 2 and 3 bring 10, 10 and 5 items,
            // and page 3 reaches 25 and is marked as the end.
            if (count == 1) {
                mFetchCount = 0;
            }
            // The page number is sent to the server unchanged; the two-argument fetch starts it at
            // 1.
            LauncherBuilder builder = Corgi
                    .hw(mCtx)
                    .url("http://news.launcher.example/action.ashx/distributeaction/3003")
                    .addBodyParameter("ResType", "106")
                    .addBodyParameter("resolution", Utils.getSolution(mCtx))
                    .addBodyParameter("PageIndex", String.valueOf(count))
                    .addBodyParameter("PageSize", String.valueOf(mPageSize));
            builder.build().enqueue(new ListingCallback(this, callback));
        } catch (ProtocolException e1) {
            // A request that cannot be built reaches the caller as onError with code -1, while a
            // request that fails later reaches it as onFail.
            e1.printStackTrace();
            if (callback != null) {
                callback.onError(-1, e1.getMessage());
            }
        }
    }

    @Override
    public void fetch(long cid, FetchNewsCallback callback) {
        // The page index advances as soon as the request is queued, before any response arrives.
        fetch(16843169, mPageIndex, callback);
        mPageIndex++;
    }

    /**
     * Category variant: another endpoint and CategoryCallback, which ends the list on a short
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
            builder.build().enqueue(new CategoryCallback(this, callback));
        } catch (ProtocolException e1) {
            e1.printStackTrace();
            if (callback != null) {
                callback.onError(-1, e1.getMessage());
            }
        }
    }

    /**
     * Parses the listing response: RecordCount becomes the fetcher's total, and each object in
     * List becomes a ServerNews.
     */
    static class ListingCallback extends ModelCallback {
        final ServerNewsFetcher fetcher;
        final FetchNewsCallback callback;

        ListingCallback(final ServerNewsFetcher fetcher, final FetchNewsCallback callback) {
            super();
            this.fetcher = fetcher;
            this.callback = callback;
        }

        /**
         * Network or server errors are forwarded as onFail and leave the running count unchanged.
         */
        @Override
        public void onError(final RequestCall call, final int statusCode, final String errorMsg, final Exception exception) {
            if (this.callback != null) {
                this.callback.onFail(statusCode, errorMsg);
            }
        }

        @Override
        public void onResponse(final BaseResponse baseResponse, final String baseString) {
            final List<LauncherNews> list = new ArrayList<LauncherNews>();
            try {
                final JSONObject json = new JSONObject(baseResponse.originJson);
                // optInt gives 0 when RecordCount is absent, and then every page counts as the
                // end.
                this.fetcher.mTotalCount = json.optInt("RecordCount");
                final JSONArray array = json.optJSONArray("List");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); ++i) {
                        final JSONObject itemObj = array.optJSONObject(i);
                        // Entries that are not JSON objects are skipped.
                        if (itemObj != null) {
                            final ServerNews serverNews = new ServerNews();
                            serverNews.setId(itemObj.optString("ResId"));
                            serverNews.setType(itemObj.optInt("ResType"));
                            serverNews.setTitle(itemObj.optString("ResName"));
                            serverNews.setSource(itemObj.optString("Identifier"));
                            serverNews.setThumb(itemObj.optString("IconUrl"));
                            serverNews.setBanner(itemObj.optString("PreviewUrl"));
                            // Desc goes into the description field, which getPublishTime reads as
                            // a time when it is all digits.
                            serverNews.setDesc(itemObj.optString("Desc"));
                            serverNews.setWebUrl(itemObj.optString("LinUrl"));
                            list.add(new LauncherNews(serverNews));
                        }
                    }
                }
            } catch (Exception e) {
                // A parse failure keeps the items read before it and still reports success.
                e.printStackTrace();
            }
            final NewsResult newsResult = new NewsResult();
            // This page's items are added before the end test, which compares every item received
            // since page 1 with RecordCount.
            this.fetcher.mFetchCount += list.size();
            if (this.fetcher.mFetchCount >= this.fetcher.mTotalCount) {
                newsResult.setEnd(true);
            }
            else {
                newsResult.setEnd(false);
            }
            newsResult.setLocal(new NewsLocal(Locale.getDefault().getCountry(), Locale.getDefault().getLanguage()));
            newsResult.setNewList(list);
            if (this.callback != null) {
                this.callback.onSuccess(newsResult);
            }
        }
    }

    /**
     * Parses the category response's newslist. Unlike ListingCallback it keeps no shared count,
     * reads the title from Title and the description from publishedAt, and also collects
     * categories.
     */
    static class CategoryCallback extends ModelCallback {
        final ServerNewsFetcher fetcher;
        final FetchNewsCallback callback;

        CategoryCallback(final ServerNewsFetcher fetcher, final FetchNewsCallback callback) {
            super();
            this.fetcher = fetcher;
            this.callback = callback;
        }

        @Override
        public void onError(final RequestCall call, final int statusCode, final String errorMsg, final Exception exception) {
            if (this.callback != null) {
                this.callback.onFail(statusCode, errorMsg);
            }
        }

        @Override
        public void onResponse(final BaseResponse baseResponse, final String baseString) {
            final List<LauncherNews> list = new ArrayList<LauncherNews>();
            try {
                final JSONArray array = new JSONObject(baseResponse.originJson).optJSONArray("newslist");
                // One buffer is reused across items and emptied after each item's categories are
                // copied out.
                final StringBuffer cateBuf = new StringBuffer();
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); ++i) {
                        final JSONObject itemObj = array.optJSONObject(i);
                        if (itemObj == null) {
                            continue;
                        }
                        final ServerNews serverNews = new ServerNews();
                        serverNews.setId(itemObj.optString("ResId"));
                        serverNews.setTitle(itemObj.optString("Title"));
                        serverNews.setThumb(itemObj.optString("IconUrl"));
                        serverNews.setBanner(itemObj.optString("PreviewUrl"));
                        serverNews.setDesc(itemObj.optString("publishedAt"));
                        serverNews.setWebUrl(itemObj.optString("LinUrl"));
                        serverNews.setSource(itemObj.optString("Identifier"));
                        final JSONArray cateArray = itemObj.optJSONArray("categories");
                        // categories are joined into one comma-separated string
                        if (cateArray != null && cateArray.length() > 0) {
                            for (int j = 0; j < cateArray.length(); ++j) {
                                // Each value is appended in its string form, so ["a", 3] becomes
                                // "a,3".
                                cateBuf.append(cateArray.get(j));
                                if (j != cateArray.length() - 1) {
                                    cateBuf.append(",");
                                }
                            }
                            serverNews.setCategory(cateBuf.toString());
                            cateBuf.setLength(0);
                        }
                        // Items without a categories array keep a null category.
                        list.add(new LauncherNews(serverNews));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final NewsResult newsResult = new NewsResult();
            // A page with fewer items than mPageSize ends the list. With size 10, a page of 7
            // items is the end, but a last page holding exactly 10 is not marked as the end.
            if (list.size() < this.fetcher.mPageSize) {
                newsResult.setEnd(true);
            }
            else {
                newsResult.setEnd(false);
            }
            // Both callbacks tag the result with the device's current default country and
            // language.
            newsResult.setLocal(new NewsLocal(Locale.getDefault().getCountry(), Locale.getDefault().getLanguage()));
            newsResult.setNewList(list);
            if (this.callback != null) {
                this.callback.onSuccess(newsResult);
            }
        }
    }
}
