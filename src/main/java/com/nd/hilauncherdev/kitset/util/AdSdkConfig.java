/*
 * A mutable global; any code may change the mode at run time.
 */
package com.nd.hilauncherdev.kitset.util;

/**
 * Which ad SDK mode the ad builders check requests for: 1 and 4 Google ads, 2 outside Google.
 */
public class AdSdkConfig {

    public static int sdkType = 1;
}
