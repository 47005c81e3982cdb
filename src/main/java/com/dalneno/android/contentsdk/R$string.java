package com.dalneno.android.contentsdk;

/**
 * Values must match the ids in the app's resource table. These equal the newsdk R$string values,
 * so both name the same strings.
 */
public final class R$string
{
  public static final int app_name = 2131297920;
  public static final int channel_hot_name = 2131297853;
  public static final int offline_download_success = 2131297854;
}
