/*
 * Wraps a network AdModel for the launcher. Title, icon and clicks are delegated to the model,
 * while load time, priority and placement are kept here. The resource pair is copied from the
 * model once, at construction.
 */
package com.nd.android.launcherbussinesssdk.ad.bean;

import android.graphics.drawable.Drawable;

import com.nd.android.launcherbussinesssdk.ad.model.AdModel;

/**
 * A loaded ad as the launcher handles it: the network's ad, when it arrived, its priority, where
 * it is shown (set by who shows it) and its resource for statistics.
 */
public class AdBean {

    /** The page and position an ad is shown at. */
    public static class StatInfo {
        public final int pageId;
        public final int positionId;

        public StatInfo(int pageId, int positionId) {
            this.pageId = pageId;
            this.positionId = positionId;
        }
    }

    /** The ad's resource id and type. */
    public static class Resource {
        public final int resId;
        public final int resType;

        /**
         * Package-private, so only this package makes Resource values.
         */
        Resource(int resId, int resType) {
            this.resId = resId;
            this.resType = resType;
        }
    }

    private final AdModel ad;
    private final Resource resource;
    private long loadTime;
    private int priority;
    /**
     * Stays null until setStatInfo is called, so readers must check it.
     */
    private StatInfo statInfo;

    public AdBean(AdModel ad) {
        this.ad = ad;
        // Reads the model's ids immediately, so a null ad fails here.
        this.resource = new Resource(ad.getResId(), ad.getResType());
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public StatInfo getStatInfo() {
        return statInfo;
    }

    public void setStatInfo(StatInfo statInfo) {
        this.statInfo = statInfo;
    }

    public Resource getResource() {
        return resource;
    }

    public String getTitle() {
        return ad.getTitle();
    }

    public Drawable getIcon() {
        return ad.getIcon();
    }

    /**
     * Delegates straight to the model; nothing in this class records the click.
     */
    public void performClick() {
        ad.performClick();
    }
}
