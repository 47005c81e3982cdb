/*
 * Mutable news item that ServerNewsFetcher's callbacks fill from server JSON through its setters.
 * Getters return the stored fields, with two exceptions: getPublishTime parses the description
 * field as a long, and getType always returns "0". exploreDetail opens the web URL through Utils,
 * and first rewrites it with Utils.getLocalUrl when the source equals SOURCE_MAGAZINE.
 */
package com.dalneno.android.launcher.newsdk.model;

import android.content.Context;
import android.text.TextUtils;

import com.dalneno.android.launcher.newsdk.present.NewsBehavior;
import com.dalneno.android.launcher.newsdk.util.Utils;

/**
 * 
 * PackageName : com.dalneno.android.launcher.newsdk.model
 * 
 * 概述: 和相关业务线中的资讯文章相匹配的类，用于对应状态的记录
 * 
 */
public class ServerNews implements ExternalNews, NewsBehavior {
    
    /**
     * exploreDetail compares the source against this value, ignoring case, to choose the local-URL
     * path.
     */
    public static final String SOURCE_MAGAZINE = "2006";

    private String mId;
    private String mTitle;
    private String mWebUrl;
    private String mDesc;
    private String mBanner;
    private String mThumb;
    
    private String mSource;
    private String mCate;
    
    private int mType;

    @Override
    public String getTitle() {
        return mTitle;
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
        return mWebUrl;
    }

    @Override
    public int getPlatform() {
        return PLATFORM_SERVER;
    }

    @Override
    public String getId() {
        return mId;
    }
    
    public void setId(String id) {
        this.mId = id;
    }

    @Override
    public long getPublishTime() {
        // mDesc carries the publish time when it is purely numeric
        long time = System.currentTimeMillis();
        // A null or empty mDesc, or one with any non-digit, returns the current time: "1500" gives
        // 1500, while "15a" or "-3" give now. A digit string too long for a long makes parseLong
        // throw; that is caught and also leaves the current time.
        try {
            if (!TextUtils.isEmpty(mDesc) && TextUtils.isDigitsOnly(mDesc)) {
                time = Long.parseLong(mDesc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    @Override
    public String getBannerUrl() {
        return mBanner;
    }
    
    @Override
    public String getThumbUrl() {
        return mThumb;
    }

    @Override
    public void show(Context context) {
    }

    @Override
    public void exploreDetail(Context context) {
        // A null or empty web URL makes this call do nothing.
        if (!TextUtils.isEmpty(mWebUrl)) {
            // getSource may return null; calling equalsIgnoreCase on the constant keeps that case
            // from throwing.
            if (SOURCE_MAGAZINE.equalsIgnoreCase(getSource())) {
                Utils.exploreDetail(context, Utils.getLocalUrl(mWebUrl));
            } else {
                Utils.exploreDetail(context, mWebUrl);
            }
        }
    }

    @Override
    public String getType() {
        return String.valueOf(0);
    }
    
    public void setType(int type) {
        this.mType = type;
    }
    
    public void setWebUrl(String url) {
        this.mWebUrl = url;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }
    
    public void setThumb(String thumb) {
        this.mThumb = thumb;
    }

    public void setBanner(String banner) {
        mBanner = banner;
    }
    
    public void setDesc(String desc) {
        this.mDesc = desc;
    }
    
    public void setSource(String source) {
        this.mSource = source;
    }
    
    public void setCategory(String category) {
        this.mCate = category;
    }
    
    @Override
	public String getSource() {
		return mSource;
	}
    
    @Override
    public String getCategory() {
        return mCate;
    }
}
