/*
 * Mutable set of public fields with no logic. BubbleRunnable reads item.screen, bubbleUrl and
 * style from it, so those have to be set before it runs.
 */
package com.nd.hilauncherdev.push.model;

import com.nd.hilauncherdev.launcher.info.AppInfo;

/**
 * A push as delivered: its notification (a big-picture one when bigPicPath is set) in one of the
 * styles, its priority, and the app item it may put on the workspace with a bubble.
 */
public class PushMessage {
    public NotifyPushInfo info;
    public int style;
    public int priority;
    public String bigPicPath;
    public AppInfo item;
    public String bubbleUrl;
}
