/*
 * Plain mutable record of one app. spanX and spanY start at 1, a single cell, and every other
 * field starts at null or 0 until set.
 */
package com.nd.hilauncherdev.launcher.info;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * An app as the launcher shows it: its title, icon and launch intent, and its cell on the
 * workspace.
 */
public class AppInfo {
    public CharSequence title;
    public int itemType;
    public Intent intent;
    public Bitmap iconBitmap;
    public ComponentName component;
    public int screen;
    public int cellX;
    public int cellY;
    public int spanX = 1;
    public int spanY = 1;
}
