package com.dalneno.android.launcher.newsdk.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.launcher.config.ApplicationHolder;

import java.util.HashSet;
import java.util.Set;

/**
 * The news items that were opened, kept across starts; looked up in memory.
 */
public class ReadLog {

    private static final String PREFS = "news_read_log";
    private static final String KEY_READ = "read";
    private static ReadLog instance;

    private final SharedPreferences prefs;
    private final Set<String> read;

    private ReadLog(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        read = new HashSet<String>(prefs.getStringSet(KEY_READ, new HashSet<String>()));
    }

    public static synchronized ReadLog get() {
        if (instance == null) {
            instance = new ReadLog(ApplicationHolder.getContext());
        }
        return instance;
    }

    private static String key(ExternalNews news) {
        return news.getPlatform() + ":" + news.getId();
    }

    public synchronized boolean hasRead(ExternalNews news) {
        return read.contains(key(news));
    }

    public synchronized void setRead(ExternalNews news) {
        if (read.add(key(news))) {
            prefs.edit().putStringSet(KEY_READ, new HashSet<String>(read)).apply();
        }
    }
}
