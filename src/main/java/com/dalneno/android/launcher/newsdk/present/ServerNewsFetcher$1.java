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
 * Parses one page of the general listing into LauncherNews items wrapping ServerNews.
 */
class ServerNewsFetcher$1 extends ModelCallback {
    final ServerNewsFetcher fetcher;
    final FetchNewsCallback callback;

    ServerNewsFetcher$1(final ServerNewsFetcher fetcher, final FetchNewsCallback callback) {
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
            final JSONObject json = new JSONObject(baseResponse.originJson);
            // RecordCount is the total over all pages; a missing field gives 0, which makes this
            // result end at once.
            this.fetcher.mTotalCount = json.optInt("RecordCount");
            final JSONArray array = json.optJSONArray("List");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); ++i) {
                    final JSONObject itemObj = array.optJSONObject(i);
                    // Entries that are not objects are skipped without stopping the loop.
                    if (itemObj != null) {
                        final ServerNews serverNews = new ServerNews();
                        serverNews.setId(itemObj.optString("ResId"));
                        serverNews.setType(itemObj.optInt("ResType"));
                        serverNews.setTitle(itemObj.optString("ResName"));
                        serverNews.setSource(itemObj.optString("Identifier"));
                        serverNews.setThumb(itemObj.optString("IconUrl"));
                        serverNews.setBanner(itemObj.optString("PreviewUrl"));
                        // Desc is what ServerNews.getPublishTime parses when it is all digits.
                        serverNews.setDesc(itemObj.optString("Desc"));
                        serverNews.setWebUrl(itemObj.optString("LinUrl"));
                        list.add(new LauncherNews(serverNews));
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure keeps the items read so far, and onSuccess still follows.
            e.printStackTrace();
        }
        final NewsResult newsResult = new NewsResult();
        // Example: RecordCount 25, page size 10: after pages 1, 2 and 3 the count is 10, 20, 25,
        // so only the third page reports end.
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
