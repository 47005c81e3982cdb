/*
 * Holds one tag name and its category id, as filled in by NewsTagFetcher from the server's
 * category map.
 */
package com.dalneno.android.launcher.newsdk.model;

public class NewsTag {
	
	private String mTag;
	private String mCateId;
	
	public void setTag(String tag) {
		this.mTag = tag;
	}
	
	public void setCateId(String cateId) {
		this.mCateId = cateId;
	}
	
	public String getTag() {
		return mTag;
	}
	
	public String getCateId() {
		return mCateId;
	}
}
