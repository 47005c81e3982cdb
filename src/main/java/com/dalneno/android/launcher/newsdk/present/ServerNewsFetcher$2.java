package com.dalneno.android.launcher.newsdk.present;

import com.dalneno.android.launcher.newsdk.model.LauncherNews;
import com.dalneno.android.launcher.newsdk.model.NewsLocal;
import com.dalneno.android.launcher.newsdk.model.NewsResult;
import com.dalneno.android.launcher.newsdk.model.ServerNews;
import com.dalneno.http.core.BaseResponse;
import com.dalneno.http.core.RequestCall;
import com.dalneno.http.core.callback.ModelCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses one category page; it does not touch mTotalCount or mFetchCount.
 */
class ServerNewsFetcher$2 extends ModelCallback {
    final ServerNewsFetcher fetcher;
    final FetchNewsCallback callback;

    ServerNewsFetcher$2(final ServerNewsFetcher fetcher, final FetchNewsCallback callback) {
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
                    // publishedAt is stored as desc, so getPublishTime uses it when it is all
                    // digits and the current time otherwise.
                    serverNews.setDesc(itemObj.optString("publishedAt"));
                    serverNews.setWebUrl(itemObj.optString("LinUrl"));
                    serverNews.setSource(itemObj.optString("Identifier"));
                    final JSONArray cateArray = itemObj.optJSONArray("categories");
                    // categories are joined into one comma-separated string
                    if (cateArray != null && cateArray.length() > 0) {
                        for (int j = 0; j < cateArray.length(); ++j) {
                            // Example: categories ["sport","tech"] become "sport,tech".
                            cateBuf.append(cateArray.get(j));
                            if (j != cateArray.length() - 1) {
                                cateBuf.append(",");
                            }
                        }
                        serverNews.setCategory(cateBuf.toString());
                        // The buffer is shared across items and cleared here so no category
                        // carries over; items without categories keep a null category.
                        cateBuf.setLength(0);
                    }
                    list.add(new LauncherNews(serverNews));
                }
            }
        } catch (Exception e) {
            // A failure mid-parse still reports success with the items read so far.
            e.printStackTrace();
        }
        final NewsResult newsResult = new NewsResult();
        // End is inferred from a short page: with page size 10, 7 items mean end, while exactly 10
        // means another request, which may return 0 items.
        if (list.size() < this.fetcher.mPageSize) {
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
