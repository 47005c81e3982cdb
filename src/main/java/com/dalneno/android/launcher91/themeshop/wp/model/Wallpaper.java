/*
 * Plain data holder for one wallpaper: its id, name, icon, preview and download URLs, size text,
 * resolution, author, source, download count and the category it belongs to.
 */
package com.dalneno.android.launcher91.themeshop.wp.model;

/**
 * One wallpaper of the theme shop.
 */
public class Wallpaper {
    public int idOfWallpaper;
    public String nameOfWallpaper;
    public String urlOfIcon;
    public String urlOfIconLarge;
    public String urlOfDownload;
    public String sizeAsString;
    public String resolution;
    public String nameOfAuthor;
    public String urlOfPreview;
    public int sourceId;
    public String sourceUrl;
    public int downloadNum;
    public String fbStateName;
    public WpCategory category;
}
