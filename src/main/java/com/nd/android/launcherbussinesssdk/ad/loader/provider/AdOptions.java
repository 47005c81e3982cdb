package com.nd.android.launcherbussinesssdk.ad.loader.provider;

/**
 * Display options a native ad request may carry.
 */
public class AdOptions {
}
