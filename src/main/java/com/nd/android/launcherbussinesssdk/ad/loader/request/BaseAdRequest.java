/*
 * Base state shared by ad requests.
 */
package com.nd.android.launcherbussinesssdk.ad.loader.request;

/**
 * What ad requests share: the sentinels of settings never made (compared by reference) and
 * whether a loaded ad may be cached.
 */
public class BaseAdRequest {

    public static final int[] UNSET_SIZES = new int[0];
    /**
     * new String makes an instance of its own, so a reference check can tell this sentinel apart
     * from any other empty string.
     */
    public static final String UNSET_STRING = new String("");

    protected boolean cacheEnabled;
}
