package com.dalneno.android.contentsdk;

/**
 * The content SDK's resource ids.
 */
public final class R {

    /**
     * Values must match the ids in the app's resource table. These equal the newsdk R.string values,
     * so both name the same strings.
     */
    public static final class string {
        public static final int app_name = 2131297920;
        public static final int channel_hot_name = 2131297853;
        public static final int offline_download_success = 2131297854;
    }
}
