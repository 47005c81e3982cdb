/*
 * Holds one full-size CellLayout per screen, placed side by side and shown by scrolling to
 * currentScreen times the page width. Outside spring mode it intercepts horizontal drags past the
 * touch slop, and it moves one page when a swipe passes a quarter of the width. In spring mode it
 * takes every touch but passes only the release to springController. The controller drives spring
 * mode through the on… callbacks: onSpringStart turns it on, and onRestoreAnimationEnd turns it
 * off and resets each screen. The screen count and default screen are written to
 * LauncherPreferences as they change. setup must run before any call that touches lightBar.
 */
package com.nd.hilauncherdev.launcher.screens;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.apps.magiclauncher.R;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.config.ScreenMetrics;
import com.nd.hilauncherdev.launcher.config.preference.LauncherPreferences;
import com.nd.hilauncherdev.launcher.screens.dockbar.BaseLineLightBar;
import com.nd.hilauncherdev.launcher.screens.dockbar.DockBar;
import com.nd.hilauncherdev.launcher.support.ScreenSpringController;

/**
 * The workspace: its screens side by side, one page wide each, paged by a swipe. In spring mode
 * (the shrunk pages) it hands its touches to its ScreenSpringController.
 */
public class ScreenViewGroup extends ViewGroup {

    public static int MAX_SCREEN_COUNT = 9;

    private final ScreenSpringController springController;
    private BaseLineLightBar lightBar;
    private DockBar dockbar;
    private int cellCountX;
    private int cellCountY;
    private int currentScreen;
    private int defaultScreen;
    private boolean springMode;
    private boolean addScreenMode;
    /**
     * X of the last ACTION_DOWN; intercept and touch handling both use it to measure a swipe.
     */
    private float downX;

    public ScreenViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        springController = new ScreenSpringController(this);
        // Shrunk pages show their delete buttons over their corners.
        setClipChildren(false);
    }

    /**
     * Builds the screens and joins the light bar, the dock and the launcher. A blank screen that
     * spring mode added when the launcher last stopped is dropped.
     */
    public void setup(BaseLauncher launcher, BaseLineLightBar lightBar, DockBar dockbar, int screens,
                      int defaultScreen, int cellCountX, int cellCountY) {
        this.lightBar = lightBar;
        this.dockbar = dockbar;
        this.cellCountX = cellCountX;
        this.cellCountY = cellCountY;
        LauncherPreferences prefs = LauncherPreferences.getInstance();
        int count = prefs.getScreenNumber(screens);
        if (prefs.isAddingScreenOnSpring()) {
            // For example, a saved count of 5 with the flag set builds 4 screens. The flag is
            // cleared at once so the next setup does not drop another screen.
            count--;
            prefs.setAddingScreenOnSpring(false);
        }
        // At least one screen is always built, even if the count comes out as 0 or below.
        for (int i = 0; i < Math.max(1, count); i++) {
            addView(new CellLayout(getContext(), cellCountX, cellCountY));
        }
        springController.setLauncher(launcher);
        springController.setLightBar(lightBar);
        lightBar.setSize(getChildCount());
        // Only the upper bound is clamped here; for example, a saved default of 6 with 4 screens
        // gives 3.
        this.defaultScreen = Math.min(prefs.getDefaultScreen(defaultScreen), getChildCount() - 1);
        setCurrentScreen(this.defaultScreen);
    }

    public ScreenSpringController getSpringController() {
        return springController;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Every screen gets the workspace's full size, so each page is exactly one screen
            // wide.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            // Screen i spans from i·width to (i+1)·width; for example, screen 2 on a 1080 px
            // workspace covers 2160 to 3240.
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        // In spring mode a relayout does not reset the scroll position, so the spring placement
        // survives it.
        if (!springMode) {
            scrollTo(currentScreen * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (springMode) {
            // Children get no touches in spring mode; onTouchEvent handles all of them.
            return true;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        // Only a move past the system touch slop is taken from the children, so taps and small
        // moves still reach the items.
        return ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (springMode) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                // The controller measures y from the top of the screen, status bar included.
                MotionEvent event = MotionEvent.obtain(ev);
                event.offsetLocation(0, ScreenMetrics.getStatusBarHeight());
                springController.onSpringTouch(event);
                event.recycle();
            }
            // Down and move events are consumed but never passed on.
            return true;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            // For example, on a 1080 px page a 300 px leftward swipe (dx -300, which is past 270)
            // moves to the next screen. setCurrentScreen clamps the result at both ends.
            if (Math.abs(dx) > getWidth() / 4f) {
                setCurrentScreen(currentScreen + (dx < 0 ? 1 : -1));
            }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    public int getCurrentScreen() {
        return currentScreen;
    }

    /** Shows the screen; in spring mode the controller places the pages itself. */
    public void setCurrentScreen(int screen) {
        // For example, with 4 screens a request for 5 becomes 3 and a request for -1 becomes 0;
        // with no screens the result is 0.
        currentScreen = Math.max(0, Math.min(screen, getChildCount() - 1));
        if (!springMode) {
            scrollTo(currentScreen * getPageWidth(), 0);
        }
        lightBar.setCurrentIndex(currentScreen);
        // Both the light bar and the controller get the index, even in spring mode.
        springController.updateLightBarIndex(currentScreen);
        // The skin is told about the change only when the context is a Launcher.
        if (getContext() instanceof Launcher) {
            ((Launcher) getContext()).skinSetting.onCurrentScreenChanged(currentScreen);
        }
    }

    public int getDefaultScreen() {
        return defaultScreen;
    }

    public void setDefaultScreen(int screen) {
        defaultScreen = screen;
        // The value is stored and saved as given, without clamping.
        LauncherPreferences.getInstance().setDefaultScreen(screen);
    }

    /**
     * All four sizes are this view's own size, because a page and a screen are the same size here.
     */
    public int getPageWidth() {
        return getWidth();
    }

    public int getPageHeight() {
        return getHeight();
    }

    public int getScreenWidth() {
        return getWidth();
    }

    public int getScreenHeight() {
        return getHeight();
    }

    /** Leaves the preview's add-screen state. */
    public void removeScreenPreview() {
        addScreenMode = false;
    }

    public void resetSpringLayout() {
        for (int i = 0; i < getChildCount(); i++) {
            getCellLayoutAt(i).resetSpring();
        }
    }

    public void setAddScreenMode(boolean addScreenMode, int screen) {
        this.addScreenMode = addScreenMode;
    }

    public boolean isSpringMode() {
        return springMode;
    }

    /** In add-screen mode a tap on the page goes to the overview. */
    public boolean isScreenManageMode() {
        return addScreenMode;
    }

    /**
     * @param springEndY where the shrunk pages end, from the top
     * @param screenId   the new screen's name
     */
    public void addNamedScreen(float springEndY, String screenId) {
        CellLayout screen = new CellLayout(getContext(), cellCountX, cellCountY);
        screen.setTag(screenId);
        addScreen(screen);
    }

    public void addEmptyScreen() {
        addScreen(new CellLayout(getContext(), cellCountX, cellCountY));
    }

    private void addScreen(CellLayout screen) {
        addView(screen);
        // The saved count follows every addition, and setup reads it back on the next start.
        LauncherPreferences.getInstance().setScreenNumber(getChildCount());
    }

    /** Items that may not leave the workspace carry Boolean.TRUE under R.id.delete_forbidden. */
    public boolean isDeleteForbidden(View item) {
        // Because equals is called on Boolean.TRUE, a missing tag or a tag of another type counts
        // as allowed.
        return Boolean.TRUE.equals(item.getTag(R.id.delete_forbidden));
    }

    public boolean canDeleteScreen() {
        // This check always keeps at least one screen.
        return getChildCount() > 1;
    }

    public void removeScreen(int screen) {
        // removeViewAt throws if the index is out of range. currentScreen and defaultScreen are
        // clamped only from above, so removing a screen before the current one leaves the same
        // index, which now points at the next page. The light bar's current index is not updated
        // here.
        removeViewAt(screen);
        currentScreen = Math.min(currentScreen, getChildCount() - 1);
        defaultScreen = Math.min(defaultScreen, getChildCount() - 1);
        lightBar.setSize(getChildCount());
        LauncherPreferences.getInstance().setScreenNumber(getChildCount());
    }

    /** Puts an item on a screen at its cell. */
    public void addInScreen(View item, int screen, int cellX, int cellY, int spanX, int spanY) {
        // getCellLayoutAt returns null for an index out of range, so a bad screen here throws
        // NullPointerException.
        getCellLayoutAt(screen).addItem(item, cellX, cellY, spanX, spanY);
    }

    public CellLayout getCurrentCellLayout() {
        return getCellLayoutAt(currentScreen);
    }

    public CellLayout getCellLayoutAt(int screen) {
        // Returns null for any index out of range, including every index while no screens exist.
        return screen >= 0 && screen < getChildCount() ? (CellLayout) getChildAt(screen) : null;
    }

    public void hideLightBar(BaseLineLightBar bar, ScreenSpringController controller) {
        bar.setVisibility(INVISIBLE);
    }

    public void showLightBar(BaseLineLightBar bar, ScreenSpringController controller) {
        bar.setVisibility(VISIBLE);
        bar.setCurrentIndex(currentScreen);
    }

    public BaseLineLightBar getLightBar() {
        return lightBar;
    }

    public DockBar getDockbar() {
        return dockbar;
    }

    /** A tap on an item of the shrunk page opens the page again at full size. */
    public void onSpringItemClick(View item, int[] xy) {
        springController.startSpringAnimation(true);
    }

    public void onSpringBlankClick() {
        // Behaves like an item tap: the same animation starts no matter where the blank tap fell.
        springController.startSpringAnimation(true);
    }

    public void onSpringStart() {
        // Only sets the flag; from then on intercept, touch and layout handling read it.
        springMode = true;
    }

    public void onSpringAnimationStart() {
        invalidate();
    }

    public void onSpringAnimationEnd() {
        invalidate();
    }

    public void scheduleRefresh(int delayMs) {
        // Posted through the view, so it runs on the UI thread after delayMs.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshScreens();
            }
        }, delayMs);
    }

    public void onCellSpringEnd(int screen) {
        CellLayout cellLayout = getCellLayoutAt(screen);
        if (cellLayout != null) {
            cellLayout.invalidate();
        }
    }

    public void onRestoreAnimationStart() {
        invalidate();
    }

    /** The pages are full size again: the workspace leaves spring mode. */
    public void onRestoreAnimationEnd() {
        // Once the flag is cleared, onLayout scrolls to currentScreen again.
        springMode = false;
        addScreenMode = false;
        resetSpringLayout();
        lightBar.setVisibility(VISIBLE);
    }

    public void refreshScreens() {
        // requestLayout redoes the placement and scroll. Each screen is also invalidated, because
        // a layout pass does not have to redraw a child whose bounds did not change.
        requestLayout();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }

    public void refreshState() {
        // Re-applies the current index, which clamps it again and syncs the scroll, light bar,
        // controller and skin.
        setCurrentScreen(currentScreen);
    }
}
