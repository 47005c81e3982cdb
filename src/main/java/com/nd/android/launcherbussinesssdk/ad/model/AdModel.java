/*
 * Common shape of a network ad. Subclasses supply the title, icon, resource type and click, and
 * getResId stays 0 unless a subclass overrides it, as MoboveeAd does.
 */
package com.nd.android.launcherbussinesssdk.ad.model;

import android.graphics.drawable.Drawable;

/**
 * A loaded ad of any network: what a card shows of it, its resource type for statistics, and its
 * click, which the network reports back.
 */
public abstract class AdModel {

    public abstract String getTitle();

    /** The ad's image, null where it has none. */
    public abstract Drawable getIcon();

    /** The ad's own resource id; network ads have none (0). */
    public int getResId() {
        return 0;
    }

    public abstract int getResType();

    public abstract void performClick();
}
