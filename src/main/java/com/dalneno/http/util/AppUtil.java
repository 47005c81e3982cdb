/*
 * Reads the app's version name and derives a device hash; both return an empty string instead of
 * throwing.
 */
package com.dalneno.http.util;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;

/**
 * The app values the protocol sends.
 */
public class AppUtil {

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A package without a versionName yields an empty string.
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** A stable id of this device: the MD5 of its device id and Android id, in hex. */
    public static String getCuid(Context context, String imei) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            // A null Android id concatenates as the text null, and an empty imei still hashes, so
            // the result is always 32 hex digits unless hashing throws.
            byte[] digest = MessageDigest.getInstance("MD5").digest((imei + "|" + androidId).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask keeps each byte non-negative and %02X pads to two digits, so 0x0A gives
                // 0A and 0xF3 gives F3.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
