package com.nd.hilauncherdev.launcher.config;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.nd.hilauncherdev.datamodel.DataModel;
import com.nd.hilauncherdev.scene.SceneSettings;

import java.io.File;

/**
 * The launcher's constants and the context it runs in.
 */
public class LauncherConstants {

    public static final String PKG_NAME = "com.apps.magiclauncher";

    /** The app's numeric id at its servers. */
    public static final int APPID = 100091;

    /** The distribution channel the app reports. */
    public static final String CHANNEL = "default";

    /** The launcher has a zero screen: the navigation page beside the workspace. */
    public static final boolean HAS_ZERO_VIEW = true;

    /** The launcher's folder on the shared storage. */
    public static final String BASE_DIR_SHORT = "MagicLauncher";

    /** Where downloads are saved. */
    public static final String WIFI_DOWNLOAD_PATH = new File(Environment.getExternalStorageDirectory(), BASE_DIR_SHORT + "/download").getPath();

    public static Context getApplicationContext() {
        return ApplicationHolder.getContext();
    }

    /** The running launcher activity. */
    public static Activity getBaseLauncher() {
        return DataModel.getLauncher();
    }

    /** The app's private data folder. */
    public static String getApplicationDataPath() {
        return getApplicationContext().getApplicationInfo().dataDir;
    }

    /** Whether a scene is applied to the launcher. */
    public static boolean isOnScene() {
        return !SceneSettings.DEFAULT_SCENE_ID.equals(SceneSettings.getInstance(getApplicationContext()).getCurrentSceneId());
    }
}
