package com.dalneno.android.launcher.newsdk;

/**
 * Values must match the ids in the app's resource table. A changed number points at another
 * drawable or at none.
 */
public final class R$drawable
{
  public static final int ic_news_back = 2130838343;
  public static final int ic_news_web_progress_bar_layer = 2130838344;
  public static final int transparent = 2130839677;
}
