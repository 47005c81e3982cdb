/*
 * Supplies the terminal id through a read-through cache. HttpSDKDB is checked first; only on a
 * miss are the device values posted to TID_URL with protocol headers. A returned id is stored,
 * then handed back. Every failure path ends in an empty string rather than an exception.
 */
package com.dalneno.http.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dalneno.http.Corgi;
import com.dalneno.http.base.OkHttpConnection;
import com.dalneno.http.db.HttpSDKDB;
import com.dalneno.http.model.ServerResultHeader;
import com.dalneno.http.model.TerminalInfo;
import com.dalneno.http.protocol.ProtocolLauncher91;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The terminal id: from the local store, else issued by the server and stored.
 */
public class CorgiUtil {

    public static final String TID_URL = "http://api.example/action.ashx/otheraction/9001";

    /**
     * Blocks: call it off the main thread.
     *
     * @return the terminal id, "" when none could be had
     */
    public static String getTid(Context context) {
        HttpSDKDB db = HttpSDKDB.get(context);
        String tid = db.getTerminalId();
        // A stored id ends the call without any network access.
        if (!TextUtils.isEmpty(tid)) {
            return tid;
        }
        try {
            // The stored values take the forms getTerminalId looks them up by.
            TerminalInfo info = new TerminalInfo();
            info.modelName = Util.utf8URLencode(PhoneUtil.getMachineName());
            // An empty release is sent as an underscore, so the field is never empty.
            info.romVersion = Util.utf8URLencode(TextUtils.isEmpty(Build.VERSION.RELEASE) ? "_" : Build.VERSION.RELEASE);
            // Throws when Corgi has no configuration; the catch below turns that into an empty
            // result.
            info.channel = Corgi.getInstance().getConfiguration().getChannelId();
            info.versionName = AppUtil.getVersionName(context);
            // The Cuid is hex, so encoding leaves it unchanged.
            info.cuid = Util.utf8URLencode(AppUtil.getCuid(context, PhoneUtil.getIMEI(context)));
            info.countryCode = Corgi.getInstance().getCountryCode();
            info.lang = Locale.getDefault().getLanguage();

            JSONObject body = new JSONObject();
            body.put("ModelName", info.modelName);
            body.put("RomVersion", info.romVersion);
            body.put("Channel", info.channel);
            body.put("VersionName", info.versionName);
            body.put("Cuid", info.cuid);
            body.put("CountryCode", info.countryCode);
            body.put("Lan", info.lang);
            ProtocolLauncher91 protocol = new ProtocolLauncher91();
            // The same JSON text goes to initHeader and as the request body.
            protocol.initHeader(context, body.toString());
            @SuppressWarnings("unchecked") HashMap<String, String> headers = protocol.getHeaders();
            ServerResultHeader result = new OkHttpConnection(TID_URL).getResponseAsResultPost(context, headers, body.toString(), false);
            // A failed request or an empty body ends here without touching the store.
            if (!result.isRequestOK() || TextUtils.isEmpty(result.getResponseJson())) {
                return "";
            }
            // optString yields an empty string when TerminalId is missing, and that empty value is
            // what gets returned.
            info.id = new JSONObject(result.getResponseJson()).optString("TerminalId");
            // Only a non-empty id is saved, so a reply without one leaves the next call to ask the
            // server again.
            if (!TextUtils.isEmpty(info.id)) {
                db.saveTerminalId(info);
            }
            return info.id;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
