/*
 * Plain mutable data for a drawer entry; the fields are public and the setters only assign them.
 */
package com.nd.hilauncherdev.drawer.item;

import android.graphics.drawable.Drawable;

/**
 * An entry of the app drawer: its kind, title, icon and cell size.
 */
public class DrawerItemBase {
    /**
     * itemType, subType and type are three separate fields; setType writes only type.
     */
    public int itemType;
    public int subType;
    public int type;
    public String title;
    public Drawable iconDrawable;
    public String sizeText;
    /**
     * Each item fills one cell in each direction until setCellSpanX or setCellSpanY changes it.
     */
    public int cellSpanX = 1;
    public int cellSpanY = 1;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSizeText(String sizeText) {
        this.sizeText = sizeText;
    }

    public void setCellSpanX(int cellSpanX) {
        this.cellSpanX = cellSpanX;
    }

    public void setCellSpanY(int cellSpanY) {
        this.cellSpanY = cellSpanY;
    }
}
