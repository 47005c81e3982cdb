/*
 * One ad unit entry from a group in a JSON config: a name, type, priority and a list of ids, with
 * helpers that pick an id at random and build a key from it.
 */
package com.soltato.ads.config;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdInfo {
    /**
     * These defaults remain for any fields the JSON lacks. ids starts empty, so pickId returns ""
     * instead of failing.
     */
    private String groupName = "";
    public String name = "";
    public String label = "";
    private String[] ids = new String[0];
    public String type = "";
    public int priority = 100;

    /**
     * The first missing field ends parsing. Fields read before it keep their values, and the rest
     * keep their defaults (priority 100, no ids).
     */
    public AdInfo(JSONObject json, String groupName) {
        try {
            // Set before any read, so the group name is kept even when every JSON field is
            // missing.
            this.groupName = groupName;
            this.name = json.getString("name");
            this.priority = json.getInt("priority");
            this.type = json.getString("type");
            JSONArray idJA = json.getJSONArray("ids");
            this.ids = new String[idJA.length()];
            for (int i = 0; i < idJA.length(); i++) {
                this.ids[i] = idJA.getString(i);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns "" when no ids are configured, otherwise one id chosen at random.
     */
    public final String pickId() {
        if (this.ids.length == 0) {
            return "";
        }
        // A new Random is made on each call. With two ids, each call picks either one with equal
        // chance.
        return this.ids[new Random().nextInt(this.ids.length)];
    }

    /**
     * Example: pre "p", name "admob", type "banner" and id "a/b" give "p-admob-banner-a-b". Each
     * call may pick a different id.
     */
    public final String buildKey(String pre) {
        // Slashes are replaced after joining, so any slash in the prefix, name or type also
        // becomes a dash, not just those in the id.
        return (pre + "-" + this.name + "-" + this.type + "-" + pickId()).replace("/", "-");
    }

    @Override
    public final String toString() {
        return this.groupName + "_" + this.name + "_" + this.type + ": priority=" + this.priority + " ids=" + this.ids.toString();
    }
}
