/*
 * Adds nothing to LauncherBuilder; its requests are built exactly like the base JSON POST.
 */
package com.dalneno.http.core.builder;

import android.content.Context;

/**
 * Requests of the home screen's services: a JSON POST with the protocol headers.
 */
public class HomeLauncherBuilder extends LauncherBuilder {

    public HomeLauncherBuilder(Context context) {
        super(context);
    }
}
