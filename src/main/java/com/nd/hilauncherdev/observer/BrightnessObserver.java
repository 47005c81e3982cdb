/*
 * ContentObserver that turns each change it hears into an empty message with code MSG_CHANGED,
 * sent to the handler its callbacks run on.
 */
package com.nd.hilauncherdev.observer;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Tells its handler, by message {@link #MSG_CHANGED}, that the screen brightness setting changed.
 */
public class BrightnessObserver extends ContentObserver {

    /**
     * Differs from the other observers' codes (2, 3 and 4), so one handler can tell which setting
     * changed.
     */
    public static final int MSG_CHANGED = 1;

    private final Handler handler;

    public BrightnessObserver(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        handler.sendEmptyMessage(MSG_CHANGED);
    }
}
