/*
 * Plain record of one theme-shop font with public fields: id, name, style and URLs.
 */
package com.dalneno.android.launcher91.themeshop.font.model;

/**
 * One font of the theme shop.
 */
public class Font {
    public int idOfFont;
    public String nameOfFont;
    public String styleOfFont;
    public String urlOfIcon;
    public String urlOfDownload;
}
