/*
 * Places its children on a countX by countY grid from each child's cell LayoutParams, and sizes
 * each child to its span's share of the width and height. Spring state is set from outside through
 * prepareSpring, resetSpring and the setters, and it changes only drawing and hit tests. In that
 * state dispatchDraw adds a frame, a delete button on the top-right corner and, on an empty added
 * screen, a plus sign. Hit tests map a touch on the scaled-down page back to full size through the
 * parent ScreenViewGroup's controller, so this view must sit inside a ScreenViewGroup whenever
 * they run.
 */
package com.nd.hilauncherdev.launcher.screens;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.kitset.util.DeviceTypeUtils;
import com.nd.hilauncherdev.launcher.support.ScreenSpringController;

/**
 * One workspace screen: a grid of cells holding items. In spring mode it shows its frame and a
 * delete button, and answers where a touch on its shrunk form falls.
 */
public class CellLayout extends ViewGroup {

    /** The cell and span of an item. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * These fields are final, so moving an item means giving it new LayoutParams.
         */
        public final int cellX;
        public final int cellY;
        public final int spanX;
        public final int spanY;

        public LayoutParams(int cellX, int cellY, int spanX, int spanY) {
            // The width and height given here are never used; onMeasure sizes each child from its
            // span.
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.spanX = spanX;
            this.spanY = spanY;
        }
    }

    private final int countX;
    private final int countY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean springing;
    private boolean springAddScreen;
    private boolean acceptDropOnSpring;
    private long springAnimationStartTime;
    private int location;
    private int springScreenCenterX;

    public CellLayout(Context context, int countX, int countY) {
        super(context);
        this.countX = countX;
        this.countY = countY;
        setWillNotDraw(false);
    }

    public void addItem(View item, int cellX, int cellY, int spanX, int spanY) {
        addView(item, new LayoutParams(cellX, cellY, spanX, spanY));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            // Integer division rounds down. For example, on a 1080 px wide page with countX 4, a
            // span of 1 gets 270 px and a span of 3 gets 810 px.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width * lp.spanX / countX, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height * lp.spanY / countY, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Left is the cell index times the width divided by countX; for example, cellX 2 of 4
            // on 1080 px starts at 540. The row works the same way with cellY and countY.
            int left = (r - l) * lp.cellX / countX;
            int top = (b - t) * lp.cellY / countY;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the frame, the button and the plus sit on top of them.
        super.dispatchDraw(canvas);
        if (!springing) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DeviceTypeUtils.dipToPx(getContext(), 2));
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // The delete button sits on the top-right corner, half outside the page.
        float r = deleteButtonRadius();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        // The circle is centred on the top-right corner, so most of it lies outside this view's
        // bounds. It shows only because the parent ScreenViewGroup turns off child clipping.
        canvas.drawCircle(getWidth(), 0, r, paint);
        paint.setColor(Color.WHITE);
        // Each cross line runs r/2 out from the corner in both directions, and its stroke is r/5
        // wide.
        paint.setStrokeWidth(r / 5);
        canvas.drawLine(getWidth() - r / 2, -r / 2, getWidth() + r / 2, r / 2, paint);
        canvas.drawLine(getWidth() + r / 2, -r / 2, getWidth() - r / 2, r / 2, paint);
        // The plus is drawn only on the added blank screen while that screen has no items, and its
        // arms reach 2r from the centre.
        if (springAddScreen && getChildCount() == 0) {
            canvas.drawLine(getWidth() / 2f - 2 * r, getHeight() / 2f, getWidth() / 2f + 2 * r, getHeight() / 2f, paint);
            canvas.drawLine(getWidth() / 2f, getHeight() / 2f - 2 * r, getWidth() / 2f, getHeight() / 2f + 2 * r, paint);
        }
    }

    private float deleteButtonRadius() {
        // The radius is 28 dp, and drawing and isOnDeleteButton share it so the hit area matches
        // the circle's bounding square.
        return DeviceTypeUtils.dipToPx(getContext(), 28);
    }

    /** Marks the blank screen that spring mode added at the end. */
    public void setSpringAddScreen(boolean springAddScreen) {
        this.springAddScreen = springAddScreen;
        invalidate();
    }

    public void setSpringAnimationStartTime(long time) {
        springAnimationStartTime = time;
    }

    /** The screen's index while it is shrunk. */
    public void setCellLayoutLocation(int location) {
        this.location = location;
    }

    public void setAcceptDropOnSpringMode() {
        acceptDropOnSpring = true;
    }

    public void prepareSpring() {
        springing = true;
        invalidate();
    }

    /** Back to the plain screen. */
    void resetSpring() {
        springing = false;
        acceptDropOnSpring = false;
        invalidate();
    }

    public void setSpringScreenCenterX(int x) {
        springScreenCenterX = x;
    }

    /**
     * A point of the shrunk screen, with the status bar and lock bar taken off its y, in this
     * screen's own full-size coordinates.
     */
    private float[] toLocal(int x, int y) {
        // Undoes a scale about a pivot: local = pivot + (point - pivot) / scale. For example, with
        // width 1000, a pivot factor of 0.5 and scale 0.5, x 600 maps to 500 + 100 / 0.5 = 700.
        // The scale must not be 0, and a parent that is not a ScreenViewGroup makes the cast
        // throw.
        float scale = ((ScreenViewGroup) getParent()).getSpringController().getScaleFactor();
        float pivotX = getWidth() * ScreenSpringController.CENTER_PIVOT;
        float pivotY = getHeight() * ScreenSpringController.getNormalScale();
        return new float[]{pivotX + (x - pivotX) / scale, pivotY + (y - pivotY) / scale};
    }

    public boolean isOnDeleteButton(int x, int y) {
        float[] p = toLocal(x, y);
        float r = deleteButtonRadius();
        // The hit area is the square of side 2r centred on the top-right corner (0 ≤ p[1] … within
        // r of y 0). The mapping runs before springing is checked, so this needs the parent even
        // when spring mode is off.
        return springing && Math.abs(p[0] - getWidth()) <= r && Math.abs(p[1]) <= r;
    }

    /** The item under the point, or null. */
    public View getChildAtPoint(int[] xy) {
        float[] p = toLocal(xy[0], xy[1]);
        // Children are walked from the last added down, so the topmost of overlapping items wins.
        // Edges are half-open: left and top are inside, right and bottom are not.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (p[0] >= child.getLeft() && p[0] < child.getRight() && p[1] >= child.getTop() && p[1] < child.getBottom()) {
                return child;
            }
        }
        return null;
    }
}
