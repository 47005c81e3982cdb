/*
 * Adds no fields or behavior to LauncherNews, so only its runtime type marks a list entry as an ad
 * place.
 */
package com.nd.hilauncherdev.launcher.navigation.model;

import com.dalneno.android.launcher.newsdk.model.ExternalNews;
import com.dalneno.android.launcher.newsdk.model.LauncherNews;

/**
 * Marks an ad card's place in the news list.
 */
public class NewsPageAdInfo extends LauncherNews {

    public NewsPageAdInfo(ExternalNews news) {
        super(news);
    }
}
