/*
 * Implements the shared news interface and its behavior with fixed values. The platform is
 * PLATFORM_CM, the type and id are "0", the source is "2004" and the publish time is 0. Every text
 * and URL getter returns null, and show and exploreDetail do nothing, so callers that read titles
 * or URLs from it must handle null.
 */
package com.dalneno.android.launcher.newsdk.model;

import android.content.Context;

import com.dalneno.android.launcher.newsdk.present.NewsBehavior;

/**
 * 
 * PackageName : com.dalneno.android.launcher.newsdk.model
 * 
 * 概述: 和相关业务线中的资讯文章相匹配的类，用于对应状态的记录
 * 
 */
public class CMNews implements ExternalNews, NewsBehavior {

	@Override
	public String getTitle() {
		return null;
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
		return null;
	}

	@Override
	public int getPlatform() {
		// This platform code is what sets these items apart from DrNews and ServerNews.
		return PLATFORM_CM;
	}
	
	@Override
	public String getType() {
		return "0";
	}

	@Override
	public String getId() {
		return "0";
	}

	@Override
	public long getPublishTime() {
		return 0;
	}

	@Override
	public String getBannerUrl() {
		return null;
	}

	@Override
	public String getThumbUrl() {
		return null;
	}

	@Override
	public void show(Context context) {

	}

	@Override
	public void exploreDetail(Context context) {

	}

	@Override
	public String getSource() {
		return "2004";
	}

	@Override
	public String getCategory() {
		return null;
	}
}
