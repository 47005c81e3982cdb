/*
 * Runnable that posts an already built notification through the given NotificationManager under
 * the id SystemControls.BATTERY_FLOW_LAYOUT. A handler or executor can hold it and run it later.
 */
package com.nd.hilauncherdev.myphone.battery.util;

import android.app.Notification;
import android.app.NotificationManager;

/**
 * Posts the ongoing battery and traffic notification, under the id that
 * {@link SystemControls#cancelNotification} cancels.
 */
public class NetflowNotifyTask implements Runnable {

    private final NotificationManager manager;
    private final Notification notification;

    public NetflowNotifyTask(NotificationManager manager, Notification notification) {
        this.manager = manager;
        this.notification = notification;
    }

    @Override
    public void run() {
        // Posting again under the same id replaces the shown notification instead of adding a
        // second one, so repeated runs update it in place.
        manager.notify(SystemControls.BATTERY_FLOW_LAYOUT, notification);
    }
}
