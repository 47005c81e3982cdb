package com.dalneno.android.launcher.newsdk;

/**
 * The news SDK's resource ids.
 */
public final class R {

    /**
     * Values must match the ids in the app's resource table. A changed number points at another
     * drawable or at none.
     */
    public static final class drawable {
        public static final int ic_news_back = 2130838343;
        public static final int ic_news_web_progress_bar_layer = 2130838344;
        public static final int transparent = 2130839677;
    }

    /**
     * Values must match the ids in the app's resource table. The msg_ entries take consecutive values
     * from 2131165201 to 2131165226, and the four view ids use a separate range. A changed number
     * points at another resource or at none.
     */
    public static final class id {
        public static final int msg_content_offline_channel_ok = 2131165201;
        public static final int msg_content_offline_download_status_cancel = 2131165202;
        public static final int msg_content_offline_download_status_failure = 2131165203;
        public static final int msg_content_offline_download_status_over = 2131165204;
        public static final int msg_content_offline_download_status_start = 2131165205;
        public static final int msg_content_offline_shortage_storage = 2131165206;
        public static final int msg_content_offline_tab_changed = 2131165207;
        public static final int msg_mob_action_clear_webview_cache = 2131165208;
        public static final int msg_mob_action_msg_logout_success = 2131165209;
        public static final int msg_mob_message_end = 2131165210;
        public static final int msg_mob_response_session_fail = 2131165211;
        public static final int msg_mob_status_apk_installed = 2131165212;
        public static final int msg_mob_status_apk_uninstalled = 2131165213;
        public static final int msg_mob_status_check_file_attributes_error = 2131165214;
        public static final int msg_mob_status_downlaod_common_fail = 2131165215;
        public static final int msg_mob_status_downlaod_sdcard_cant_write = 2131165216;
        public static final int msg_mob_status_downlaod_sdcard_full = 2131165217;
        public static final int msg_mob_status_download_start = 2131165218;
        public static final int msg_mob_status_networkinfo_change = 2131165219;
        public static final int msg_mob_status_phone_power_connected = 2131165220;
        public static final int msg_mob_status_phone_power_disconnected = 2131165221;
        public static final int msg_mob_status_phone_screen_off = 2131165222;
        public static final int msg_mob_status_phone_screen_on = 2131165223;
        public static final int msg_mob_status_response_session_fail = 2131165224;
        public static final int msg_release_memory = 2131165225;
        public static final int msg_report_sdk_log = 2131165226;
        public static final int progressbar = 2131165389;
        public static final int web_title = 2131165387;
        public static final int web_title_back = 2131165386;
        public static final int webview = 2131165388;
    }

    /**
     * Values must match the ids in the app's resource table. They equal the contentsdk R.string
     * values, so both name the same strings.
     */
    public static final class string {
        public static final int app_name = 2131297920;
        public static final int channel_hot_name = 2131297853;
        public static final int offline_download_success = 2131297854;
    }

    /**
     * Values must match the ids in the app's resource table. A changed number points at another XML
     * resource or at none.
     */
    public static final class xml {
        public static final int modules = 2131099652;
        public static final int services = 2131099669;
    }
}
