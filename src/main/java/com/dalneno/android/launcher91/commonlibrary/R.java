package com.dalneno.android.launcher91.commonlibrary;

/**
 * The common library's resources, as an Android library's R holds them: the app's own ids.
 */
public final class R {

    public static final class string {
        public static final int permission_power_widget_msg = com.apps.magiclauncher.R.string.permission_power_widget_msg;
        public static final int permission_system_switch_widget_msg = com.apps.magiclauncher.R.string.permission_system_switch_widget_msg;
        public static final int permission_writing_settings_msg = com.apps.magiclauncher.R.string.permission_writing_settings_msg;
    }
}
