/*
 * Holds one config entry as plain package-private fields with no logic and no defaults, so every
 * field stays null, false or 0 until something sets it.
 */
package com.nd.hilauncherdev.launcher.defhome;

/**
 * One entry of the default-home config: which devices it is for (a model, or a ROM and its
 * version and code ranges) and the screen it opens.
 */
class HomeConfigItem {
    String model;
    String romName;
    String minVersion;
    String maxVersion;
    boolean useBuiltIn;
    int minCode;
    int maxCode;
    String action;
    String packageName;
    String className;
    int flags;
    String toastText;
}
