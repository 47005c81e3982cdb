package com.facebook.ads.internal.view.component;

import com.facebook.ads.internal.k.an;

/**
 * Stand-in for an Audience Network component's sizes (a ProGuard name): its padding.
 */
public class a_2 {

    public static final int a = an.a(8);
}
