package com.nd.hilauncherdev.launcher.defhome;

import android.os.SystemProperties;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the default-home config (the object under "default_home_config", in the data file and
 * the asset ostable.txt alike):
 * <pre>
 * "items":   [{"model", "romName", "minVersion", "maxVersion", "useBuiltIn", "minCode", "maxCode",
 *              "action", "packageName", "className", "flags", "toast"}, ...]
 * "request": [{"romName", "versionProp", "codeProp"}, ...]
 * </pre>
 * An item is for the device of its model, or else for the ROM of its name whose version lies in
 * [minVersion, maxVersion). "request" tells, per ROM, the system properties of its version and
 * code; the first ROM whose version property is set is this device's.
 */
class DefaultHomeConfigParser {

    static ArrayList<HomeConfigItem> parseItemList(JSONObject root) {
        ArrayList<HomeConfigItem> list = new ArrayList<HomeConfigItem>();
        JSONArray items = root.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject json = items.optJSONObject(i);
            if (json == null) {
                continue;
            }
            HomeConfigItem item = new HomeConfigItem();
            item.model = json.optString("model");
            item.romName = json.optString("romName");
            item.minVersion = json.optString("minVersion");
            item.maxVersion = json.optString("maxVersion");
            item.useBuiltIn = json.optBoolean("useBuiltIn");
            item.minCode = json.optInt("minCode");
            item.maxCode = json.optInt("maxCode");
            item.action = json.optString("action");
            item.packageName = json.optString("packageName");
            item.className = json.optString("className");
            item.flags = json.optInt("flags");
            item.toastText = json.optString("toast");
            list.add(item);
        }
        return list;
    }

    static JSONArray getRequestConfig(JSONObject root) {
        return root.optJSONArray("request");
    }

    /** This device's ROM by the config, null when none of its ROMs is this one. */
    static RemoteRequest buildRequest(JSONArray config) {
        for (int i = 0; config != null && i < config.length(); i++) {
            JSONObject rom = config.optJSONObject(i);
            String version = rom == null ? null : DefaultHomeHelper2.getSystemPropertyVersion(rom.optString("versionProp"));
            if (version == null) {
                continue;
            }
            RemoteRequest request = new RemoteRequest();
            request.romName = rom.optString("romName");
            request.romVersion = version;
            String code = SystemProperties.get(rom.optString("codeProp"));
            request.romCode = TextUtils.isDigitsOnly(code) && !code.isEmpty() ? Integer.parseInt(code) : 0;
            return request;
        }
        return null;
    }
}
