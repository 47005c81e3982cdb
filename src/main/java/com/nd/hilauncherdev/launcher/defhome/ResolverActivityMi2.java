package com.nd.hilauncherdev.launcher.defhome;

/**
 * The launcher's home chooser as it is started on MIUI 6 and later; its manifest entry gives it that
 * system's look.
 */
public class ResolverActivityMi2 extends ResolverActivityMi {
}
