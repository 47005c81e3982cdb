package com.dalneno.android.launcher.newsdk;

/**
 * Values must match the ids in the app's resource table. A changed number points at another XML
 * resource or at none.
 */
public final class R$xml
{
  public static final int modules = 2131099652;
  public static final int services = 2131099669;
}
