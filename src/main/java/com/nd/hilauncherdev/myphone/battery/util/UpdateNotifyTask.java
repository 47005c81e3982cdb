/*
 * Runnable that posts an already built notification under the fixed NOTIFICATION_ID through the
 * given manager, so it can be scheduled and run later.
 */
package com.nd.hilauncherdev.myphone.battery.util;

import android.app.Notification;
import android.app.NotificationManager;

/**
 * Posts the new-version notification.
 */
public class UpdateNotifyTask implements Runnable {

    /** The update notification's id. */
    public static final int NOTIFICATION_ID = 0x7F0B0001;

    private final NotificationManager manager;
    private final Notification notification;

    public UpdateNotifyTask(NotificationManager manager, Notification notification) {
        this.manager = manager;
        this.notification = notification;
    }

    @Override
    public void run() {
        // The id is fixed, so each run replaces an earlier update notification instead of stacking
        // another, and cancelling by NOTIFICATION_ID removes it.
        manager.notify(NOTIFICATION_ID, notification);
    }
}
