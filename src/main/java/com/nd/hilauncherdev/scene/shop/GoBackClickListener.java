/*
 * Finishes the activity it was built with whatever view is clicked, so one instance can serve any
 * back control.
 */
package com.nd.hilauncherdev.scene.shop;

import android.app.Activity;
import android.view.View;

/**
 * The title bar's back button: leaves the screen.
 */
class GoBackClickListener implements View.OnClickListener {

    private final Activity activity;

    GoBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
