/*
 * Holds a single count, fixed when the object is created.
 */
package com.nd.hilauncherdev.push.model;

/**
 * The push engine's state when a notification is about to show.
 */
public class PushStatus {

    public final int shownCount;

    public PushStatus(int shownCount) {
        this.shownCount = shownCount;
    }
}
