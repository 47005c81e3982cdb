/*
 * Loads the list of news tags from the server and delivers them as NewsTag objects to a
 * FetchNewsTagCallback. A single lazily created instance keeps the application context. Its
 * mIsLoading flag, shared with TagsCallback, blocks overlapping requests. TagsCallback parses the
 * response's category object into one tag per key.
 */
package com.dalneno.android.launcher.newsdk.present;

import android.content.Context;

import com.dalneno.android.launcher.newsdk.model.NewsTag;
import com.dalneno.http.Corgi;
import com.dalneno.http.core.BaseResponse;
import com.dalneno.http.core.RequestCall;
import com.dalneno.http.core.builder.LauncherBuilder;
import com.dalneno.http.core.callback.ModelCallback;
import com.dalneno.http.exception.ProtocolException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class NewsTagFetcher {
	
	private Context mCtx;
	private static NewsTagFetcher INSTANCE;
	
	boolean mIsLoading;

	private NewsTagFetcher(Context ctx) {
		// Keeps the application context instead of the caller's context, so the long-lived
		// instance does not hold on to an activity.
		this.mCtx = ctx.getApplicationContext();
		this.mIsLoading = false;
	}

	public static NewsTagFetcher get(Context ctx) {
		if (INSTANCE == null) {
			INSTANCE = new NewsTagFetcher(ctx.getApplicationContext());
		}
		return INSTANCE;
	}
	
	public void fetch(final FetchNewsTagCallback fetchCallback) {
		// At most one request in flight: further calls return without notifying their callback
		// until TagsCallback, or a request that could not be sent, clears mIsLoading.
		if (mIsLoading) {
			return;
		}
		mIsLoading = true;
		try {
			LauncherBuilder builder = Corgi
					.hw(mCtx)
					.url("http://news.launcher.example/action.ashx/distributeaction/3018");
			builder.build().enqueue(new TagsCallback(this, fetchCallback));
		} catch (ProtocolException e1) {
			e1.printStackTrace();
			mIsLoading = false;
			if (fetchCallback != null) {
				fetchCallback.onFail(-1, e1.getMessage());
			}
		}
	}

	static class TagsCallback extends ModelCallback {
		final NewsTagFetcher fetcher;
		final FetchNewsTagCallback fetchCallback;

		TagsCallback(final NewsTagFetcher fetcher, final FetchNewsTagCallback fetchCallback) {
			super();
			this.fetcher = fetcher;
			this.fetchCallback = fetchCallback;
		}

		@Override
		public void onError(final RequestCall call, final int code, final String errorMsg, final Exception exception) {
			// Cleared before notifying, so the caller may start a new fetch from inside onFail
			// without being ignored.
			this.fetcher.mIsLoading = false;
			if (this.fetchCallback != null) {
				this.fetchCallback.onFail(code, errorMsg);
			}
		}

		@Override
		public void onResponse(final BaseResponse baseResponse, final String baseString) {
			// Cleared first for the same reason. Parse failures, including a missing category
			// object, still end in onSuccess with whatever tags were collected, possibly none.
			this.fetcher.mIsLoading = false;
			final List<NewsTag> tags = new ArrayList<NewsTag>();
			try {
				final JSONObject cateObject = new JSONObject(baseResponse.originJson).optJSONObject("newscate");
				final Iterator<String> keys = cateObject.keys();
				// each key is a tag name, its value the category id
				while (keys.hasNext()) {
					final NewsTag newsTag = new NewsTag();
					newsTag.setTag(keys.next());
					newsTag.setCateId(cateObject.optString(newsTag.getTag()));
					tags.add(newsTag);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// With a null callback the loading flag is still cleared and the result is dropped.
			if (this.fetchCallback != null) {
				this.fetchCallback.onSuccess(tags);
			}
		}
	}
}
