/*
 * Draws size equal segments across the padded width and gives the one at currentIndex its own
 * colour; an index out of range lights none. setSize and setCurrentIndex each invalidate so the
 * bar redraws.
 */
package com.nd.hilauncherdev.launcher.screens.dockbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The workspace's page indicator: one segment a screen along a base line, the current one lit.
 */
public class BaseLineLightBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int size;
    private int currentIndex;

    public BaseLineLightBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSize(int size) {
        this.size = size;
        invalidate();
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn for a size of 0 or less, which also keeps the division below from
        // dividing by zero.
        if (size <= 0) {
            return;
        }
        float segment = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) size;
        float top = getPaddingTop();
        // The bar is at least 2 px tall even when the padding leaves no height.
        float bottom = Math.max(top + 2, getHeight() - getPaddingBottom());
        for (int i = 0; i < size; i++) {
            paint.setColor(i == currentIndex ? Color.rgb(0x19, 0x76, 0xD2) : Color.rgb(0xB0, 0xBE, 0xC5));
            float left = getPaddingLeft() + i * segment;
            // Trimming 2 px from each side leaves a 4 px gap between segments; for example, 400 px
            // over 4 screens gives 100 px slots drawn 96 px wide.
            canvas.drawRect(left + 2, top, left + segment - 2, bottom, paint);
        }
    }
}
