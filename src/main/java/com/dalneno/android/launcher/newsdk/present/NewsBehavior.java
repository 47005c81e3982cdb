/*
 * Two actions of a news item, both given a Context: showing it and opening its detail.
 */
package com.dalneno.android.launcher.newsdk.present;

import android.content.Context;

/**
 * What a news item does when it is shown and when it is opened.
 */
public interface NewsBehavior {

    void show(Context context);

    void exploreDetail(Context context);
}
