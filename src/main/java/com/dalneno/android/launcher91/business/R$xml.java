package com.dalneno.android.launcher91.business;

/**
 * XML resource IDs, type byte 0x06; modules is 0x7F060004.
 */
public final class R$xml
{
  public static final int modules = 2131099652;
  public static final int services = 2131099669;
}
