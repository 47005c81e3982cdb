package com.dalneno.android.launcher.newsdk.model;

import android.content.Context;

import com.dalneno.android.launcher.newsdk.util.Utils;
import com.dalneno.news.sdk.NewsSDK;

/**
 * Opens the item's page in the browser when the SDK cannot show its detail.
 */
class DrNews$1 implements NewsSDK.DetailCallback {
    final DrNews news;
    final Context context;

    DrNews$1(final DrNews news, final Context context) {
        this.news = news;
        this.context = context;
    }

    @Override
    public void onDetailUnavailable() {
        Utils.exploreDetail(context, news.getNewsWebUrl());
    }
}
