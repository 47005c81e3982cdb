/*
 * Manages two floating step-hint windows, a button hint and an item hint, each placed just above a
 * given screen rectangle, through one lazily built instance. createSpiritView adds the button
 * hint, registers a ForceHideReceiver for FORCE_HIDE_ACTION, then always adds the item hint via
 * createItemView. removeViews takes both windows down and unregisters the receiver, and that
 * broadcast can trigger it. The static appContext is set by the constructor and read by the
 * receiver.
 */
package com.nd.hilauncherdev.launcher.defhome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.RomUtils;

/**
 * 悬浮窗口管理器
 */
public class SpiritOverlayManager implements GuideShower {

    public static final String FORCE_HIDE_ACTION = "com.nd.hilauncherdev.kitset.resolver.FORCE_HIDE";
    /**
     * Created on the first getInstance call and then kept; context arguments to later calls are
     * ignored.
     */
    private static SpiritOverlayManager instance;
    /**
     * Application context, used to register the receiver and shared with ForceHideReceiver for
     * removal.
     */
    static Context appContext;
    /**
     * Refreshed from the default display on each create call.
     */
    public int screenHeight = 0;
    public int screenWidth = 0;
    private SpiritView buttonView;
    private SpiritView itemView;
    /**
     * Null means the next create call builds fresh params from the rectangle it receives;
     * removeViews resets these to null.
     */
    private LayoutParams buttonParams;
    private LayoutParams itemParams;
    private WindowManager windowManager;
    private boolean isShowing = false;
    private int pendingStep = 0;
    private BroadcastReceiver forceHideReceiver = new ForceHideReceiver(this);
    /**
     * Static and set only by show; nothing else in this class reads it.
     */
    private static boolean initialized = false;

    private SpiritOverlayManager(Context context) {
        appContext = context.getApplicationContext();
        buttonView = new SpiritView(appContext);
        itemView = new SpiritView(appContext);
        getWindowManager(appContext);
    }

    public static SpiritOverlayManager getInstance(Context context) {
        if (instance == null) {
            instance = new SpiritOverlayManager(context);
        }
        return instance;
    }

    private WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    public void createSpiritView(Context context, Rect buttonRect, Rect itemRect, String text) {
        Log.e("jdoe", "createSpiritView");
        try {
            WindowManager wm = getWindowManager(context);
            screenWidth = wm.getDefaultDisplay().getWidth();
            screenHeight = wm.getDefaultDisplay().getHeight();
            // Params are built only once. A second create call before removeViews keeps the old
            // position even if buttonRect changed.
            if (buttonParams == null) {
                buttonParams = new LayoutParams();
                this.initLayoutParams(buttonParams, context, buttonRect);
            }
            // removeViews nulls the views, so they are rebuilt here for the next display.
            if (buttonView == null) {
                buttonView = new SpiritView(context.getApplicationContext());
            }
            int img = R.drawable.resolver_num1;
            // With API 16 or higher and no ROM type from RomUtils, the images swap: the button
            // gets num2, and the item gets num1 with no explain text. Otherwise the button gets
            // num1, and the item gets num2 with its text.
            if (Build.VERSION.SDK_INT >= 16 && RomUtils.getRomType() == null) {
                img = R.drawable.resolver_num2;
            }
            buttonView.setStepImage(img);
            buttonView.setExplainText(text);
            buttonView.setParams(buttonParams);
            wm.addView(buttonView, buttonParams);
            buttonView.startAnim();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SpiritOverlayManager.FORCE_HIDE_ACTION);
            // Registered only after the button window was added; removeViews unregisters it.
            appContext.registerReceiver(forceHideReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when adding the button window failed.
        this.createItemView(context, itemRect);
    }

    public void createItemView(Context context, Rect itemRect) {
        try {
            Log.e("jdoe", "createItemView");
            WindowManager wm = getWindowManager(context);
            screenWidth = wm.getDefaultDisplay().getWidth();
            screenHeight = wm.getDefaultDisplay().getHeight();
            if (itemParams == null) {
                itemParams = new LayoutParams();
                this.initLayoutParams(itemParams, context, itemRect);
            }
            if (itemView == null) {
                itemView = new SpiritView(context.getApplicationContext());
            }
            itemView.setParams(itemParams);
            if (Build.VERSION.SDK_INT >= 16 && RomUtils.getRomType() == null) {
                itemView.setStepImage(R.drawable.resolver_num1);
            } else {
                itemView.setStepImage(R.drawable.resolver_num2);
                itemView.setExplainText(context.getResources().getString(R.string.resolver_click91launcher2));
            }
            wm.addView(itemView, itemParams);
            itemView.startAnim();

        } catch (Exception e) {
            Log.e("jdoe", "addView(mItemView)时失败");
            e.printStackTrace();
        }
    }

    private void initLayoutParams(LayoutParams params, Context context, Rect rect) {
        params.type = LayoutParams.TYPE_TOAST;
        params.format = PixelFormat.RGBA_8888;
        params.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE
                | LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Coordinates are screen-based because of FLAG_LAYOUT_IN_SCREEN and the LEFT|TOP gravity.
        params.flags |= LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = rect.height();
        params.x = rect.left;
        // Places the window so its bottom edge meets the rectangle's top. A rect with top 500 and
        // height 80 gives y 420, so the window spans 420 to 500 at x = rect.left.
        params.y = rect.top - params.height;
    }

    /**
     * 消除悬浮窗
     */
    public void removeViews(Context context) {
        // The receiver is unregistered only after the button window is removed without error.
        if (buttonView != null) {
            try {
                getWindowManager(context).removeView(buttonView);
                buttonView = null;
                buttonParams = null;
                appContext.unregisterReceiver(forceHideReceiver);
            } catch (Exception e) {
                Log.e("jdoe", "出错removemButtonView");
                e.printStackTrace();
            }
        }
        try {
            if (itemView != null) {
                getWindowManager(context).removeView(itemView);
                itemView = null;
                itemParams = null;
            }
        } catch (Exception e) {
            Log.e("jdoe", "removemItemView");
            e.printStackTrace();
        }

    }

    @Override
    public void show(Context context) {
        // Only the first call sets the static flag; later calls return at once.
        if (initialized) {
            return;
        }
        initialized = true;
    }
}
