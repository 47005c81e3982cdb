package com.dalneno.android.launcher.newsdk.present;

import android.content.Context;

import com.dalneno.http.Corgi;
import com.dalneno.http.core.builder.LauncherBuilder;
import com.dalneno.http.exception.ProtocolException;

public class NewsTagFetcher {
	
	private Context mCtx;
	private static NewsTagFetcher INSTANCE;
	
	boolean mIsLoading;

	private NewsTagFetcher(Context ctx) {
		this.mCtx = ctx.getApplicationContext();
		this.mIsLoading = false;
	}

	/**
	 * Holds only the application context, so no Activity is kept alive by the singleton.
	 */
	public static NewsTagFetcher get(Context ctx) {
		if (INSTANCE == null) {
			INSTANCE = new NewsTagFetcher(ctx.getApplicationContext());
		}
		return INSTANCE;
	}
	
	public void fetch(final FetchNewsTagCallback fetchCallback) {
		// At most one request in flight: further calls return without notifying their callback
		// until NewsTagFetcher$1, or a request that could not be sent, clears mIsLoading.
		if (mIsLoading) {
			return;
		}
		mIsLoading = true;
		try {
			LauncherBuilder builder = Corgi
					.hw(mCtx)
					.url("http://news.launcher.example/action.ashx/distributeaction/3018");
			builder.build().enqueue(new NewsTagFetcher$1(this, fetchCallback));
		} catch (ProtocolException e1) {
			e1.printStackTrace();
			mIsLoading = false;
			if (fetchCallback != null) {
				fetchCallback.onFail(-1, e1.getMessage());
			}
		}
	}

}
