/*
 * Fills a header map from Corgi's configuration, the app's info, the device's info and the locale.
 * Callers run initHeader and then read getHeaders. The map belongs to this instance, so each
 * request makes its own protocol object.
 */
package com.dalneno.http.protocol;

import android.content.Context;
import android.os.Build;

import com.dalneno.http.Corgi;
import com.dalneno.http.HttpConfiguration;
import com.dalneno.http.exception.ProtocolException;
import com.dalneno.http.util.AppUtil;
import com.dalneno.http.util.PhoneUtil;
import com.dalneno.http.util.Util;

import java.util.HashMap;
import java.util.Locale;

/**
 * The launcher protocol's common headers: app, channel, version, device and locale.
 */
public class ProtocolLauncher91 implements IProtocol {

    private final HashMap<String, String> headers = new HashMap<String, String>();

    @Override
    public void initHeader(Context context, String body) throws ProtocolException {
        HttpConfiguration config = Corgi.getInstance().getConfiguration();
        // Thrown before any header is set, so a failed call leaves the map as it was.
        if (config == null) {
            throw new ProtocolException("Corgi is not initialised");
        }
        headers.put("AppId", config.getAppId());
        headers.put("Channel", config.getChannelId());
        // An empty string when the package info cannot be read.
        headers.put("Version", AppUtil.getVersionName(context));
        // Model and Rom may hold spaces or non-ASCII text, hence the URL encoding; AppId, Channel
        // and Country are sent as given.
        headers.put("Model", Util.utf8URLencode(PhoneUtil.getMachineName()));
        headers.put("Rom", Util.utf8URLencode(Build.VERSION.RELEASE));
        // The Cuid is hex digits, so it needs no encoding.
        headers.put("Cuid", AppUtil.getCuid(context, PhoneUtil.getIMEI(context)));
        headers.put("Lan", Locale.getDefault().getLanguage());
        headers.put("Country", Corgi.getInstance().getCountryCode());
    }

    @Override
    public HashMap getHeaders() {
        return headers;
    }
}
