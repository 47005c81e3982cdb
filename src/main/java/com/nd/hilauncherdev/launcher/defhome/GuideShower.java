/*
 * A single-method callback that shows a guide in a given context.
 */
package com.nd.hilauncherdev.launcher.defhome;

import android.content.Context;

public interface GuideShower {
    void show(Context context);
}
