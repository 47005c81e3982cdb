package com.facebook.ads.internal.view.component;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Stand-in for Audience Network's content container (a ProGuard name).
 */
public class e extends RelativeLayout {

    public e(Context context) {
        super(context);
    }
}
