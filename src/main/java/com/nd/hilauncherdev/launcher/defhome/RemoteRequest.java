/*
 * Plain data holder whose fields stay null and 0 until they are filled.
 */
package com.nd.hilauncherdev.launcher.defhome;

/**
 * This device's ROM as the default-home config names it: its name, version and code.
 */
class RemoteRequest {
    String romName;
    String romVersion;
    int romCode;
}
