/*
 * Identifies the vendor system from system properties and build fields, testing in a fixed order
 * so that the first match wins: the version-code property, then the other vendor properties and
 * the display string, in the order of getRomType. The boolean checks reuse these tests or
 * getRomType. The remaining methods read build info, storage state, package info and connectivity.
 */
package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.SystemProperties;
import android.text.TextUtils;

/**
 * Facts about the device, its system and its connection. The vendor systems are told apart by
 * their system properties; each has a ROM type code (see {@link #getRomType()}).
 */
public class RomUtils {

    /** Old MIUI: its home chooser is the bundled ResolverActivityMi. */
    public static final String ROM_MIUI_OLD = "4";
    /** MIUI 6 and later: the bundled ResolverActivityMi2. */
    public static final String ROM_MIUI = "5";
    /** From this code on, the system's own chooser is used. */
    public static final String ROM_EMUI = "7";
    public static final String ROM_FLYME = "8";
    public static final String ROM_COLOROS = "9";
    public static final String ROM_FUNTOUCH = "10";

    private static boolean hasProperty(String key) {
        // An absent property reads as empty, so a property counts as present when it is non-empty.
        return !TextUtils.isEmpty(SystemProperties.get(key));
    }

    /** The vendor system's ROM type code, null for a plain Android. */
    public static String getRomType() {
        if (hasProperty("ro.miui.ui.version.code")) {
            try {
                // Version codes below 4 map to the old type; e.g. code 3 gives "4" and code 6
                // gives "5", and a non-numeric code falls back to the newer type.
                return Integer.parseInt(SystemProperties.get("ro.miui.ui.version.code")) < 4 ? ROM_MIUI_OLD : ROM_MIUI;
            } catch (NumberFormatException e) {
                return ROM_MIUI;
            }
        }
        if (hasProperty("ro.build.version.emui")) {
            return ROM_EMUI;
        }
        // Tested before the two later properties, so a device that matches several tests gets the
        // first code.
        if (isFlymeRom()) {
            return ROM_FLYME;
        }
        if (hasProperty("ro.build.version.opporom")) {
            return ROM_COLOROS;
        }
        if (hasProperty("ro.vivo.os.name")) {
            return ROM_FUNTOUCH;
        }
        return null;
    }

    public static boolean isHuaweiRom() {
        // Unlike getRomType, this is also true by manufacturer alone, without the property.
        return hasProperty("ro.build.version.emui") || "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isGoogleRom() {
        return "google".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Vendor systems with their own default-app settings (ColorOS, Funtouch). */
    public static boolean isSpecialRom() {
        return hasProperty("ro.build.version.opporom") || hasProperty("ro.vivo.os.name");
    }

    public static boolean isFlymeRom() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /** Any vendor system this class knows. */
    public static boolean isCustomRom() {
        // Calls getRomType, so each use reads the properties again.
        return getRomType() != null;
    }

    /**
     * Whether the battery tools' switches behave as on a plain Android, which vendor systems may
     * restrict.
     */
    public static boolean isSupportedRom() {
        return !isCustomRom();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** Whether the device has a su binary where rooted systems keep it. */
    public static boolean isRooted() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/"}) {
            // Only checks that a file exists at these three paths; it neither runs the file nor
            // checks its permissions.
            if (new java.io.File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasSdcard() {
        // True only when external storage is mounted read-write; a read-only mount reports a
        // different state.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The app's version name, "" when unknown. */
    public static String getAppVersion(Context context) {
        try {
            // A lookup failure returns ""; a versionName the package lacks comes back as null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager or no active network both give false; the result reflects a
        // connection, not checked internet access.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
