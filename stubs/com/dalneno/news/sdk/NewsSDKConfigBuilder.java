package com.dalneno.news.sdk;

/**
 * Stand-in for the news SDK's configuration builder (see {@link NewsSDK}).
 */
public class NewsSDKConfigBuilder {

    /** The values the SDK is configured with. */
    public static class NewsSDKConfig {
        String appId;
        String appKey;
        String countryCode;
        String language;
    }

    private final NewsSDKConfig config = new NewsSDKConfig();

    public NewsSDKConfigBuilder setAppId(String appId) {
        config.appId = appId;
        return this;
    }

    public NewsSDKConfigBuilder setAppKey(String appKey) {
        config.appKey = appKey;
        return this;
    }

    public NewsSDKConfigBuilder setCountryCode(String countryCode) {
        config.countryCode = countryCode;
        return this;
    }

    public NewsSDKConfigBuilder setLanguage(String language) {
        config.language = language;
        return this;
    }

    public NewsSDKConfig buildConfig() {
        return config;
    }
}
