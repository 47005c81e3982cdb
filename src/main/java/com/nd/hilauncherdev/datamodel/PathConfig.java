package com.nd.hilauncherdev.datamodel;

import android.os.Environment;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;

import java.io.File;

/**
 * The launcher's folders on the shared storage.
 */
public class PathConfig {

    /** The cache of what the market and pushes fetch. */
    public static final String CACHES_HOME_MARKET = new File(Environment.getExternalStorageDirectory(),
            LauncherConstants.BASE_DIR_SHORT + "/caches/market").getPath();
}
