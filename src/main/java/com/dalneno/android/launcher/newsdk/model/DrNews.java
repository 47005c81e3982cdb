/*
 * Adapts one summary item from the news SDK to ExternalNews by passing title, page URL, type, id,
 * publish time and image URLs through to the wrapped item. show hands the item to
 * NewsSDK.prepareNews at most once per instance. exploreDetail asks the SDK to open the item's
 * detail, and DetailFallback opens the page URL in the browser when the SDK reports the detail
 * unavailable.
 */
package com.dalneno.android.launcher.newsdk.model;

import android.content.Context;

import com.dalneno.android.contentsdk.bean.summary.SDKBaseNewsSummary;
import com.dalneno.android.launcher.newsdk.present.NewsBehavior;
import com.dalneno.android.launcher.newsdk.util.Utils;
import com.dalneno.news.sdk.NewsSDK;

public class DrNews implements ExternalNews, NewsBehavior {

    /**
     * Every delegating getter dereferences this item, so it must not be null.
     */
    private SDKBaseNewsSummary mItem;
    /**
     * Set by the first show call, so later calls on the same instance skip prepareNews.
     */
    private boolean mHasShow;

    public DrNews(SDKBaseNewsSummary item) {
        this.mItem = item;
    }

    @Override
    public String getTitle() {
        return mItem.getTitle();
    }

    @Override
    public String getContentPreview() {
        return null;
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public String getNewsWebUrl() {
        return mItem.getPageUrl();
    }

    @Override
    public int getPlatform() {
        return PLATFORM_DR;
    }

    @Override
    public String getType() {
        return mItem.getType();
    }

    @Override
    public String getId() {
        // The SDK's id becomes a string here to fit the interface; DrNewsFetcher keeps the same id
        // as its paging cursor.
        return String.valueOf(mItem.getId());
    }

    @Override
    public long getPublishTime() {
        return mItem.getPublishTime();
    }

    @Override
    public String getBannerUrl() {
        return mItem.getBannerImageUrl();
    }

    @Override
    public String getThumbUrl() {
        return mItem.getThumbnailImageUrl();
    }

    @Override
    public void show(Context context) {
        if (!mHasShow) {
            mHasShow = true;
            NewsSDK.prepareNews(mItem);
        }
    }

    @Override
    public String getSource() {
        return "2003";
    }

    @Override
    public String getCategory() {
        return null;
    }

    @Override
    public void exploreDetail(final Context context) {
        // DetailFallback is given this instance and the context for the SDK's detail callback.
        NewsSDK.enterNewsDetail(mItem, false, new DetailFallback(this, context));
    }

    /**
     * Opens the item's page in the browser when the SDK cannot show its detail.
     */
    static class DetailFallback implements NewsSDK.DetailCallback {
        final DrNews news;
        final Context context;

        DetailFallback(final DrNews news, final Context context) {
            this.news = news;
            this.context = context;
        }

        @Override
        public void onDetailUnavailable() {
            // Reads the URL through getNewsWebUrl, so the fallback opens the same page the item
            // links to.
            Utils.exploreDetail(context, news.getNewsWebUrl());
        }
    }
}
