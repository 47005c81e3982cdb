package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad request (see {@link AdLoader}).
 */
public class AdRequest {

    /** The error of a load that has no ad unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
