/*
 * Stores a dot count and a lit index, and redraws whenever either one is set. On each draw it
 * centres a row of dots inside its bounds.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dot per preview, the one in view lit.
 */
public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int total;
    private int current;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalNumber(int total) {
        this.total = total;
        invalidate();
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius is a third of the height and dots sit three radii apart, so the row spans
        // step*total and the first centre is half a step in: with height 30, width 200 and 4 dots
        // that gives radius 10, step 30 and a first centre at (200-120)/2+15 = 55.
        float radius = getHeight() / 3f;
        float step = radius * 3;
        float left = (getWidth() - step * total) / 2 + step / 2;
        for (int i = 0; i < total; i++) {
            // A current index outside 0 to total-1 lights no dot.
            paint.setColor(i == current ? Color.rgb(0x19, 0x76, 0xD2) : Color.rgb(0xB0, 0xBE, 0xC5));
            canvas.drawCircle(left + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
