/*
 * Adds nothing to LauncherBuilder: the body goes as the base class's JSON POST.
 */
package com.dalneno.http.core.builder;

import android.content.Context;

/**
 * A plain POST of the body fields with the protocol headers.
 */
public class PostStringBuilder extends LauncherBuilder {

    public PostStringBuilder(Context context) {
        super(context);
    }
}
