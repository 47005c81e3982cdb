/*
 * Records which news items were opened as a string set in private SharedPreferences, reached
 * through one shared instance. Every call reads the preferences anew through the application
 * context, so nothing is cached here. An item's key joins its platform and id.
 */
package com.dalneno.android.launcher.newsdk.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.launcher.config.ApplicationHolder;

import java.util.HashSet;
import java.util.Set;

/**
 * The news items that were opened, kept across starts.
 */
public class ReadLog {

    private static final String PREFS = "news_read_log";
    private static final String KEY_READ = "read";
    private static final ReadLog INSTANCE = new ReadLog();

    public static ReadLog get() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return ApplicationHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String key(ExternalNews news) {
        // The platform prefix keeps equal ids from different platforms apart.
        return news.getPlatform() + ":" + news.getId();
    }

    public boolean hasRead(ExternalNews news) {
        return prefs().getStringSet(KEY_READ, new HashSet<String>()).contains(key(news));
    }

    /**
     * Synchronized so two concurrent calls cannot both copy the old set and lose one key; apply
     * writes to disk later, but later reads see the new set at once.
     */
    public synchronized void setRead(ExternalNews news) {
        // Works on a copy because the set getStringSet returns must not be changed in place.
        Set<String> read = new HashSet<String>(prefs().getStringSet(KEY_READ, new HashSet<String>()));
        // add is false for a key already present, so a second read of the same item writes
        // nothing.
        if (read.add(key(news))) {
            prefs().edit().putStringSet(KEY_READ, read).apply();
        }
    }
}
