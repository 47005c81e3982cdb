/*
 * Reads the device model and the device id for the protocol headers.
 */
package com.dalneno.http.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * The device values the protocol sends.
 */
public class PhoneUtil {

    public static String getMachineName() {
        return Build.MODEL;
    }

    /** The device id, or "" where the phone state may not be read. */
    public static String getIMEI(Context context) {
        try {
            // A null manager throws inside the try, so it also yields an empty string.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
