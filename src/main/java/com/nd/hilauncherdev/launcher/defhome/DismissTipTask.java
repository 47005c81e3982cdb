/*
 * A Runnable that removes the overlay views for the SpiritView's context and cancels any further
 * pending posts of the view's dismissTask on its handler.
 */
package com.nd.hilauncherdev.launcher.defhome;

import android.util.Log;

class DismissTipTask implements Runnable {
    final SpiritView spiritView;

    DismissTipTask(SpiritView spiritView) {
        this.spiritView = spiritView;
    }

    @Override
    public void run() {
        Log.e("defhome", "runnalbel 去除提示框");
        SpiritOverlayManager.getInstance(this.spiritView.context).removeViews(this.spiritView.context);
        this.spiritView.handler.removeCallbacks(this.spiritView.dismissTask);
    }
}
