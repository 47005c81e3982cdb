/*
 * Same as LauncherBuilder in every respect; it only gives this request family its own type.
 */
package com.dalneno.http.core.builder;

import android.content.Context;

/**
 * The launcher's requests: a JSON POST with the protocol headers.
 */
public class HwLauncherBuilder extends LauncherBuilder {

    public HwLauncherBuilder(Context context) {
        super(context);
    }
}
