/*
 * Singleton that stores two strings in the private news_settings file: every known tag and the
 * chosen tags, each empty until first set. Writes use apply, so they return before the data
 * reaches disk.
 */
package com.nd.hilauncherdev.kitset.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.launcher.config.ApplicationHolder;

/**
 * The news page's tags: all known ones and the chosen ones, each as "Tag=cateId,cateId;Tag=...".
 */
public class NewsSettings {

    /**
     * The same file NewsUtils reads its ad flag from.
     */
    private static final String PREFS = "news_settings";
    private static final String KEY_ALL_TAGS = "allTagCateStr";
    private static final String KEY_SELECTED_TAGS = "selectedTagCateStr";
    private static final NewsSettings INSTANCE = new NewsSettings();

    public static NewsSettings getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ApplicationHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getAllTagCateStr() {
        return prefs().getString(KEY_ALL_TAGS, "");
    }

    public void setAllTagCateStr(String value) {
        prefs().edit().putString(KEY_ALL_TAGS, value).apply();
    }

    public String getSelectedTagCateStr() {
        return prefs().getString(KEY_SELECTED_TAGS, "");
    }

    /**
     * Replaces the whole string, so callers must keep the format themselves.
     */
    public void setSelectedTagCateStr(String value) {
        prefs().edit().putString(KEY_SELECTED_TAGS, value).apply();
    }
}
