/*
 * Receives the tag list from NewsTagFetcher, or a failure code and message.
 */
package com.dalneno.android.launcher.newsdk.present;

import com.dalneno.android.launcher.newsdk.model.NewsTag;

import java.util.List;

public interface FetchNewsTagCallback {

	void onSuccess(List<NewsTag> newsList);

	void onFail(int code, String message);

}
