/*
 * Settings bundle handed to Corgi at start-up. The client, ids and country code are fixed at
 * construction. The converter list is the only part that changes afterwards: its getter returns
 * the live list rather than a copy, so converters are registered by adding to getDataConverters().
 */
package com.dalneno.http;

import com.dalneno.http.core.IDataConverter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * What Corgi is initialised with: the shared client, the app's numeric id, its channel, the
 * country code and the data converters offered each reply.
 */
public class HttpConfiguration {

    private final OkHttpClient okHttpClient;
    private final String appId;
    private final String channelId;
    private final String countryCode;
    /**
     * Starts empty; final fixes the list object, not its contents.
     */
    private final List<IDataConverter> dataConverters = new ArrayList<IDataConverter>();

    public HttpConfiguration(OkHttpClient okHttpClient, String appId, String channelId, String countryCode) {
        this.okHttpClient = okHttpClient;
        this.appId = appId;
        this.channelId = channelId;
        this.countryCode = countryCode;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public List<IDataConverter> getDataConverters() {
        return dataConverters;
    }
}
