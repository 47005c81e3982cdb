/*
 * Exposes LauncherConstants.CHANNEL under a second name, the same value HiAnalytics.getChannel
 * returns.
 */
package com.nd.hilauncherdev.kitset.util;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;

/**
 * The distribution channel the app reports to its servers.
 */
public class ChannelUtil {

    public static final String channelType = LauncherConstants.CHANNEL;
}
