/*
 * Implements NewsFetcher with three fetch methods whose bodies are empty, so no callback is ever
 * invoked.
 */
package com.dalneno.android.launcher.newsdk.present;

public class CMNewsFetcher implements NewsFetcher {

	private int mPageCount = 10;

	@Override
	public void fetch(long cid, int count, FetchNewsCallback callback) {
	}

	@Override
	public void fetch(long cid, FetchNewsCallback callback) {
	}

    @Override
	public void fetch(long cid, int count, String cate, FetchNewsCallback callback) {
		
	}

}
