package com.norlanex.mdt.sdk.util;

import android.content.Context;

/**
 * Stand-in for the client of Google Play services' advertising-id service, which this build has
 * no connection to: it reports no advertising id.
 */
public class AdvertisingIdClient {

    /** An advertising id. */
    public static class AdInfo {
        private final String id;

        public AdInfo(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static AdInfo getAdvertisingIdInfo(Context context) {
        return null;
    }
}
