/*
 * Wraps Notification.Builder, sets the small icon to the launcher's mini logo at construction, and
 * forwards each setter. Every setter returns this wrapper, so calls chain up to build.
 */
package com.nd.hilauncherdev.notification;

import android.app.Notification;
import android.content.Context;

import com.apps.magiclauncher.R;

/**
 * Builds the launcher's notifications, with its small logo as their icon.
 */
public class NotificationBuilder {

    private final Notification.Builder builder;

    public NotificationBuilder(Context context) {
        // The platform needs a small icon for a notification to be posted, and setting it here
        // gives one to every notification built through this class.
        builder = new Notification.Builder(context).setSmallIcon(R.drawable.logo_mini);
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public NotificationBuilder setWhen(long when) {
        builder.setWhen(when);
        return this;
    }

    public NotificationBuilder setPriority(int priority) {
        builder.setPriority(priority);
        return this;
    }

    /**
     * Builds from whatever the builder holds now, so more setters can follow and a second build
     * picks them up.
     */
    public Notification build() {
        return builder.build();
    }
}
