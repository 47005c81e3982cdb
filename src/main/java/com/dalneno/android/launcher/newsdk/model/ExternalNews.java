/*
 * Gives one read-only view over news items from the different sources. Each implementation reports
 * one of the three PLATFORM_ constants from getPlatform, so callers can tell the sources apart.
 */
package com.dalneno.android.launcher.newsdk.model;

/**
 * 
 * PackageName : com.dalneno.android.launcher.newsdk.model
 * 
 * 概述: 对应相关业务线中的资讯文章，使用此接口来抹平差异
 * 
 */
public interface ExternalNews {

    int PLATFORM_CM = 0;

    int PLATFORM_DR = 1;
    
    int PLATFORM_SERVER = 2;

    String getTitle();

    String getContentPreview();

    String getContent();

    String getNewsWebUrl(); // 文章内容页url

    long getPublishTime();

    int getPlatform();

    String getId();

    String getBannerUrl();

    String getThumbUrl();

    String getType();

    String getSource();

    String getCategory();
}
