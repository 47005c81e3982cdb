package com.dalneno.http;

/**
 * The HTTP SDK's resource ids.
 */
public final class R {

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131427429;
        public static final int activity_vertical_margin = 2131427493;
    }

    public static final class layout {
        public static final int activity_main = 2130903072;
    }

    public static final class string {
        public static final int app_name = 2131297920;
    }
}
