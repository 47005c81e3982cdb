/*
 * Plain data holder for a topic: its id, name, preview icon URL and place id.
 */
package com.dalneno.android.launcher91.themeshop.wp.model;

/**
 * A wallpaper topic and its place among the shop's entries.
 */
public class WallpaperTopic {
    public int id;
    public String name;
    public String previewIconUrl;
    public int mPlaceId;
}
