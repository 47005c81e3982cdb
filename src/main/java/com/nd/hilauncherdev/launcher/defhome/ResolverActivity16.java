package com.nd.hilauncherdev.launcher.defhome;

/**
 * The launcher's home chooser as it is started on Android 4.1 to 4.4; its manifest entry gives it that
 * system's look.
 */
public class ResolverActivity16 extends ResolverActivityMi {
}
