/*
 * Behaves exactly as LauncherBuilder; nothing in this class alters how requests are built.
 */
package com.dalneno.http.core.builder;

import android.content.Context;

/**
 * Requests of the services that answer with the short reply headers (Rc, Rm, Bet).
 */
public class HwLauncherBuilderEx extends LauncherBuilder {

    public HwLauncherBuilderEx(Context context) {
        super(context);
    }
}
