/*
 * Receives the force-hide broadcast that SpiritOverlayManager registers for while its overlay is
 * shown, and removes both of the owner's overlay windows through the manager's static application
 * context.
 */
package com.nd.hilauncherdev.launcher.defhome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Class ForceHideReceiver[(FV强制退出接收器)]
 *
 */
class ForceHideReceiver extends BroadcastReceiver {
    final SpiritOverlayManager owner;

    ForceHideReceiver(SpiritOverlayManager spiritOverlayManager) {
        this.owner = spiritOverlayManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.e("asd", "--------------------xiaoshi ");
        this.owner.removeViews(SpiritOverlayManager.appContext);
    }
}
