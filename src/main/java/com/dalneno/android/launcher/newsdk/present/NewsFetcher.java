/*
 * Common fetch contract: by explicit page, by the implementation's own page counter, or by page
 * within a category.
 */
package com.dalneno.android.launcher.newsdk.present;

/**
 * 
 * PackageName : com.dalneno.android.launcher.newsdk.present
 * 
 * 概述: 资讯拉取超类，用来统一相关的接口
 * 
 */
public interface NewsFetcher {

	void fetch(long cid, int count, FetchNewsCallback callback);

	void fetch(long cid, FetchNewsCallback callback);
	
	void fetch(long cid, int count, String cate, FetchNewsCallback callback);

}
