package com.nd.hilauncherdev.launcher.defhome;

/**
 * The launcher's home chooser as it is started on Android 4.0 and 4.0.x; its manifest entry gives it that
 * system's look.
 */
public class ResolverActivity14 extends ResolverActivityMi {
}
