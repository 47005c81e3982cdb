package com.dalneno.android.contentsdk.bean.summary;

/**
 * Stand-in for the news SDK's item summary (see {@link com.dalneno.news.sdk.NewsSDK}).
 */
public class SDKBaseNewsSummary {

    private long id;
    private String title;
    private String pageUrl;
    private String type;
    private long publishTime;
    private String bannerImageUrl;
    private String thumbnailImageUrl;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getType() {
        return type;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }
}
