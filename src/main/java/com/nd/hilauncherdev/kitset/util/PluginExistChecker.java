/*
 * Checks for a regular file named after the plugin plus ".jar" in the given directory; a directory
 * of that name does not count.
 */
package com.nd.hilauncherdev.kitset.util;

import android.content.Context;

import java.io.File;

/**
 * Whether a plugin's jar is installed.
 */
public class PluginExistChecker {

    public static boolean isPluginExist(Context context, String dir, String pluginName) {
        return new File(dir, pluginName + ".jar").isFile();
    }
}
