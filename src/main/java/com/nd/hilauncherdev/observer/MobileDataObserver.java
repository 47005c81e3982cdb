/*
 * ContentObserver that turns each change it hears into an empty message with code MSG_CHANGED,
 * sent to the handler its callbacks run on.
 */
package com.nd.hilauncherdev.observer;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Tells its handler, by message {@link #MSG_CHANGED}, that the mobile data setting changed.
 */
public class MobileDataObserver extends ContentObserver {

    /**
     * Differs from the other observers' codes (1, 2 and 3), so one handler can tell which setting
     * changed.
     */
    public static final int MSG_CHANGED = 4;

    private final Handler handler;

    public MobileDataObserver(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        handler.sendEmptyMessage(MSG_CHANGED);
    }
}
