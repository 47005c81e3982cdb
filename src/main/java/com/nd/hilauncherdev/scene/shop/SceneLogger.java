package com.nd.hilauncherdev.scene.shop;

import android.util.Log;

/**
 * The scene shop's debug log.
 */
class SceneLogger {

    static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
