/*
 * Empty package-private class with no fields or methods.
 */
package com.nd.hilauncherdev.launcher.defhome;

class SettingsPlaceholder {
}
