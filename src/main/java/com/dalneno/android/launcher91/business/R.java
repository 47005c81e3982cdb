package com.dalneno.android.launcher91.business;

/**
 * The business library's resources, as an Android library's R holds them: the app's own ids.
 */
public final class R {

    public static final class string {
        public static final int adtiming_sdk_app_key = com.apps.magiclauncher.R.string.adtiming_sdk_app_key;
    }
}
