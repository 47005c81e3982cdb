/*
 * Lazily created singleton that reads the JSON ad configuration for the running app's package and
 * serves ad picks by position. init takes the object stored under the package name, keeps it in
 * the static config that AdGroup.pick and getConfigString read, and builds an AdGroup for each key
 * that is not an app id key. getAdInfo hands a position to its group's pick. Until init succeeds,
 * groups stays empty and every lookup returns null.
 */
package com.soltato.ads.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import com.soltato.ads.core.AdLog;

public class AdManager {
    public static boolean debug = false;
    public static String welcomePos = "app_welcome";
    public static String backPos = "app_back";
    public static String outsidePos = "app_outside";
    public static String bannerPos = "app_banner";
    public static String nativePos = "app_native";
    public static String buttonPos = "app_button";
    public static String sharePos = "app_share";
    public static String backType = "back";
    public static String shareType = "share";
    public static String btnType = "btn";
    public static String otherType = "other";
    public static String admobName = "admob";
    public static String facebookName = "facebook";
    public static String bannerType = "banner";
    public static String crossPromoType = "cp";
    public static String nativeType = "native";
    /**
     * Created by the first getInstance call.
     */
    private static AdManager instance = null;
    /**
     * Starts empty, so AdGroup.pick finds no app ids before init runs.
     */
    static JSONObject config = new JSONObject();
    /**
     * Added to a network name to form the key for that network's app id, so "admob" becomes
     * "admob_ad_app_id".
     */
    private static String appIdSuffix = "_ad_app_id";
    /**
     * Maps config keys, which getAdInfo and getGroup look up as position names, to their parsed
     * AdGroups.
     */
    private HashMap groups = new HashMap();

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static void logNoAd(String msg) {
        AdLog.logInfo("AdStrategyMgr: no ad: " + msg);
    }

    public static void logInfo(String msg) {
        AdLog.logInfo("AdStrategyMgr: log: " + msg);
    }

    public static void logDebug(String msg) {
        // Debug messages go to AdLog's always-on error channel, not its debug one.
        AdLog.logErrorAlways("AdStrategyMgr: log: " + msg);
    }

    static String appIdKey(String name) {
        return name + appIdSuffix;
    }

    private AdManager() {
    }

    /**
     * A malformed string or a non-object group value aborts parsing through the catch, which
     * leaves groups partly built. A later init replaces config but only adds to or overwrites
     * groups.
     */
    public void init(Context context, String adsInfoJson) {
        try {
            if (adsInfoJson == null || adsInfoJson.length() == 0) {
                logNoAd("init json not exist");
                return;
            }
            JSONObject ad = new JSONObject(adsInfoJson);
            String pkName = context.getPackageName();
            if (ad.has(pkName)) {
                // config is replaced only when the package key exists, so a config for another
                // package leaves the earlier state untouched.
                config = ad.getJSONObject(pkName);
                Iterator<String> itr = config.keys();
                while (itr.hasNext()) {
                    String key = itr.next();
                    // keys carrying the app id suffix hold app ids, not ad groups
                    if (!key.contains(appIdSuffix)) {
                        this.groups.put(key, new AdGroup(key, config.getJSONObject(key)));
                    }
                }
                logInfo("ad goup = " + this.groups.toString());
                return;
            }
            logNoAd("pn=" + pkName + " no found" + adsInfoJson);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the app id for a network name, for example "admob" reads "admob_ad_app_id". It
     * returns "" when the key is absent.
     */
    public String getConfigString(String name) {
        String result = "";
        if (config == null) {
            return result;
        }
        try {
            result = config.getString(appIdKey(name));
            return result;
        } catch (Exception e) {
            return result;
        }
    }

    public AdGroup getGroup(String name) {
        return this.groups.containsKey(name) ? (AdGroup) this.groups.get(name) : null;
    }

    /**
     * Even when the position exists, pick can still return null because of the rate roll or
     * missing app ids.
     */
    public AdInfo getAdInfo(String pos) {
        if (this.groups.containsKey(pos)) {
            return ((AdGroup) this.groups.get(pos)).pick();
        }
        AdLog.logInfo("AdStrategyMgr getAdInfo no exist ad info , pos=" + pos);
        return null;
    }
}
