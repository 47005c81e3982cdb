/*
 * Wraps an ExternalNews for the display layer and forwards every getter to it. Read state goes
 * through ReadLog. show and exploreDetail work only when the wrapped item also implements
 * NewsBehavior, and otherwise throw IllegalAccessException.
 */
package com.dalneno.android.launcher.newsdk.model;

import android.content.Context;

import com.dalneno.android.launcher.newsdk.present.NewsBehavior;

/**
 * 
 * PackageName : com.dalneno.android.launcher.newsdk.model
 * 
 * 概述: 资讯文章展示页面使用超类
 * 
 */
public class LauncherNews {

	ExternalNews mNews;

	public LauncherNews(ExternalNews news) {
		this.mNews = news;
	}

	/**
	 * Has an empty body; opening an item goes through exploreDetail instead.
	 */
	public void goDetail() {

	}

	public String getTitle() {
		return mNews.getTitle();
	}

	public String getContentPreview() {
		return mNews.getContentPreview();
	}

	public String getContent() {
		return mNews.getContent();
	}

	public String getNewsWebUrl() {
		return mNews.getNewsWebUrl();
	}

	public String getId() {
		return mNews.getId();
	}

	public long getPublishTime() {
		return mNews.getPublishTime();
	}

	public String getBannerUrl() {
		return mNews.getBannerUrl();
	}

	public String getThumbUrl() {
		return mNews.getThumbUrl();
	}

	public int getPlatform() {
		return mNews.getPlatform();
	}
	
	public String getSource() {
	    return mNews.getSource();
	}
	
	public String getType() {
	    return mNews.getType();
	}
	
	public String getCategory() {
	    return mNews.getCategory();
	}

	public boolean hasRead() {
		return ReadLog.get().hasRead(mNews);
	}

	/**
	 * Callers must handle IllegalAccessException, which is thrown for items without NewsBehavior.
	 */
	public void show(Context context) throws IllegalAccessException {
		if (mNews instanceof NewsBehavior) {
			((NewsBehavior) mNews).show(context);
		} else {
			throw new IllegalAccessException("unsupport behavior");
		}
	}

	public void exploreDetail(Context context)
			throws IllegalAccessException {
		if (mNews instanceof NewsBehavior) {
			((NewsBehavior) mNews).exploreDetail(context);
			// The read mark is written on a new thread after the detail is opened, so ReadLog is
			// not touched on the caller's thread.
			new Thread(new Runnable() {

				@Override
				public void run() {
					ReadLog.get().setRead(mNews);
				}
			}).start();
		} else {
			throw new IllegalAccessException("unsupport behavior");
		}
	}
}
