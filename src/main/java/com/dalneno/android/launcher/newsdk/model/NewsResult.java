/*
 * Mutable holder filled through setters; the end flag and locale can only be written here, while
 * the item list is both set and read.
 */
package com.dalneno.android.launcher.newsdk.model;

import java.util.List;

/**
 * One page of news: its items, whether it is the last, and the locale it was asked for.
 */
public class NewsResult {

    private boolean end;
    private NewsLocal local;
    private List<LauncherNews> newList;

    public void setEnd(boolean end) {
        this.end = end;
    }

    public void setLocal(NewsLocal local) {
        this.local = local;
    }

    /**
     * Null until setNewList runs; the list is kept and returned as given, so callers share the
     * same list.
     */
    public List<LauncherNews> getNewList() {
        return newList;
    }

    public void setNewList(List<LauncherNews> newList) {
        this.newList = newList;
    }
}
