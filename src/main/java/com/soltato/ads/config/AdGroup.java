/*
 * Holds one named ad group parsed from JSON, made of a show rate in percent and a list of AdInfo
 * entries, and picks at most one entry per request. pick keeps only the entries whose app id key
 * exists in the shared AdManager.config, rolls against the rate, and then makes a random choice
 * weighted by priority. Because of that filter, AdManager.init must have loaded the config first,
 * or every pick returns null.
 */
package com.soltato.ads.config;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdGroup {
    private String groupName = "";
    private ArrayList ads = new ArrayList();
    /**
     * Chance out of 100 that pick returns an ad; 50 stays in place only if reading "rate" throws.
     */
    private int rate = 50;

    /**
     * A null json leaves the group empty with name "". Parse errors are swallowed, so entries
     * added before a bad entry stay in the list and later ones are dropped.
     */
    public AdGroup(String name, JSONObject json) {
        if (json != null) {
            try {
                this.groupName = name;
                this.rate = json.getInt("rate");
                JSONArray adsJ = json.getJSONArray("ads");
                for (int i = 0; i < adsJ.length(); i++) {
                    this.ads.add(new AdInfo(adsJ.getJSONObject(i), name));
                }
            } catch (Exception e) {
            }
        }
    }

    public final AdInfo pick() {
        int i;
        ArrayList permittediAds = new ArrayList();
        int len = this.ads.size();
        for (i = 0; i < len; i++) {
            AdInfo info = (AdInfo) this.ads.get(i);
            // An entry counts only if the config has an app id for its network name, for example
            // the key "admob_ad_app_id" for name "admob".
            if (AdManager.config.has(AdManager.appIdKey(info.name))) {
                permittediAds.add(info);
            } else {
                AdManager.logNoAd("no support " + info.type + " adinfo=" + info.toString());
            }
        }
        if (permittediAds.size() == 0) {
            AdManager.logNoAd("no exist ad info");
            return null;
        }
        // nextInt(100) yields 0 to 99, so rate 0 never shows, rate 100 or more always shows, and
        // rate 30 shows on 30 of 100 values.
        boolean show = new Random().nextInt(100) < this.rate;
        if (!show) {
            AdManager.logNoAd("rate = " + this.rate);
            return null;
        }
        // weighted random pick: each ad covers a range as wide as its priority
        ArrayList priorities = new ArrayList();
        int sum = 0;
        int floor = 0;
        int len2 = permittediAds.size();
        // For priorities 3 and 1 this builds the ranges [0,3) and [3,4) with sum 4, so a target of
        // 0 to 2 picks the first entry and 3 picks the second.
        for (i = 0; i < len2; i++) {
            AdInfo info2 = (AdInfo) permittediAds.get(i);
            sum += info2.priority;
            int priority = info2.priority + floor;
            priorities.add(new Point(floor, info2.priority + floor));
            floor = priority;
        }
        // Defaults to the first entry so that a group whose priorities are all zero still returns
        // an ad.
        AdInfo targetInfo = (AdInfo) permittediAds.get(0);
        if (sum != 0) {
            int target = new Random().nextInt(sum);
            len2 = priorities.size();
            for (i = 0; i < len2; i++) {
                Point pos = (Point) priorities.get(i);
                if (target >= pos.x && target < pos.y) {
                    targetInfo = (AdInfo) permittediAds.get(i);
                    break;
                }
            }
        }
        AdManager.logInfo("target ad info = " + this.groupName + targetInfo.label);
        return targetInfo;
    }
}
