/*
 * Memoizes app icons as bitmaps: getIcon renders an activity's icon the first time it is asked
 * for, then serves the stored bitmap.
 */
package com.nd.hilauncherdev.datamodel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/**
 * Apps' icons as bitmaps, by their launch intent's component.
 */
public class IconCache {

    private final Map<String, Bitmap> icons = new HashMap<String, Bitmap>();

    /**
     * Synchronized, so concurrent callers never render or store the same key twice.
     */
    public synchronized Bitmap getIcon(Intent intent) {
        // The key is the flattened component when the intent names one, otherwise the intent's URI
        // form. Two intents for the same component therefore share one entry.
        String key = intent.getComponent() != null ? intent.getComponent().flattenToString() : intent.toUri(0);
        Bitmap icon = icons.get(key);
        if (icon == null) {
            Context context = DataModel.getApplicationContext();
            Drawable drawable;
            try {
                // Any lookup failure falls back to the system's default activity icon, so a bitmap
                // is always produced.
                drawable = context.getPackageManager().getActivityIcon(intent);
            } catch (Exception e) {
                drawable = context.getPackageManager().getDefaultActivityIcon();
            }
            // A drawable without an intrinsic size reports -1. Clamping to 1 keeps createBitmap
            // from getting a zero or negative size.
            int size = Math.max(1, drawable.getIntrinsicWidth());
            icon = Bitmap.createBitmap(size, Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, icon.getWidth(), icon.getHeight());
            drawable.draw(new Canvas(icon));
            icons.put(key, icon);
        }
        return icon;
    }
}
