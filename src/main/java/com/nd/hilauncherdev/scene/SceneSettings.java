/*
 * getInstance returns a new wrapper on each call. The wrapper reads and writes the current scene
 * id in a private preferences file, and gives DEFAULT_SCENE_ID when nothing is stored.
 * getScenesDir builds the path of the scenes folder under external storage.
 */
package com.nd.hilauncherdev.scene;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;

import java.io.File;

/**
 * The current scene and where installed scenes live.
 */
public class SceneSettings {

    /** The id of the plain desktop, which is no scene. */
    public static final String DEFAULT_SCENE_ID = "-1";
    private static final String PREFS = "scene_settings";
    private static final String KEY_CURRENT = "current_scene_id";

    private final Context context;

    private SceneSettings(Context context) {
        // Keeping the application context means this object never holds an activity alive.
        this.context = context.getApplicationContext();
    }

    public static SceneSettings getInstance(Context context) {
        return new SceneSettings(context);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getCurrentSceneId() {
        return prefs().getString(KEY_CURRENT, DEFAULT_SCENE_ID);
    }

    public void setCurrentSceneId(String sceneId) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a following getCurrentSceneId already sees the new id.
        prefs().edit().putString(KEY_CURRENT, sceneId).apply();
    }

    /** The folder installed scene packages are unpacked into, one folder per scene. */
    public static File getScenesDir() {
        // Only builds the path: the folder may not exist, and nothing here creates it.
        return new File(Environment.getExternalStorageDirectory(), LauncherConstants.BASE_DIR_SHORT + "/scenes");
    }
}
