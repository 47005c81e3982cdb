/*
 * Plain data holder for a category: its id, name, preview icon URL and wallpaper total.
 */
package com.dalneno.android.launcher91.themeshop.wp.model;

/**
 * A wallpaper category and how many wallpapers it holds.
 */
public class WpCategory {
    public int id;
    public String name;
    public int totalCount;
    public String previewIconUrl;
}
