/*
 * Single shared store for scene data. Local scenes are not cached: each loadLocalScenes call
 * rebuilds them from two fixed built-in entries, one entry per scenes-directory folder whose
 * scene.json parses, and one per installed package with the scene prefix. Online scenes live in
 * one list that callers fill with parseScene and addOnlineScene and then read by index or id. Its
 * methods are synchronized on the instance, so a loader thread and the UI can share it. The
 * current scene id is kept in memory once set; otherwise it is read from SceneSettings.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.nd.hilauncherdev.kitset.util.FileReadUtil;
import com.nd.hilauncherdev.launcher.config.ApplicationHolder;
import com.nd.hilauncherdev.scene.SceneSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The scenes the shop knows: the local ones (built in, installed from package files, installed
 * as apps) and the online page last fetched.
 */
public class SimpleSceneDataModel {

    /** Installed app packages whose names start so are scenes. */
    public static final String APK_SCENE_PREFIX = "com.nd.hilauncherdev.scene.";
    /** The description an installed package-file scene keeps in its folder. */
    public static final String SCENE_FILE = "scene.json";

    /**
     * Created eagerly, so getInstance never returns null and needs no locking.
     */
    private static final SimpleSceneDataModel INSTANCE = new SimpleSceneDataModel();
    private final List<SimpleScene> onlineScenes = new ArrayList<SimpleScene>();
    /**
     * Null until setCurrentSceneId is called; while it is null, getCurrentSceneId falls back to
     * the saved setting.
     */
    private String currentSceneId;

    public static SimpleSceneDataModel getInstance() {
        return INSTANCE;
    }

    public String getCurrentSceneId() {
        // Passing null to setCurrentSceneId brings back the fallback to SceneSettings.
        return currentSceneId != null ? currentSceneId : SceneSettings.getInstance(ApplicationHolder.getContext()).getCurrentSceneId();
    }

    public void setCurrentSceneId(String sceneId) {
        currentSceneId = sceneId;
    }

    /** The built-in scenes, then those installed from package files, then those installed as apps. */
    public List<SimpleScene> loadLocalScenes(Context context) {
        List<SimpleScene> scenes = new ArrayList<SimpleScene>();
        // Both built-in entries are marked APK and carry this app's package name, the same shape
        // as an installed app scene.
        SimpleScene plain = new SimpleScene();
        plain.sceneId = SceneSettings.DEFAULT_SCENE_ID;
        plain.name = context.getString(com.apps.magiclauncher.R.string.scene_default_name);
        plain.builtIn = true;
        plain.installType = SimpleScene.InstallType.APK;
        plain.packageName = context.getPackageName();
        scenes.add(plain);
        SimpleScene classic = new SimpleScene();
        classic.sceneId = "builtin_classic";
        classic.name = context.getString(com.apps.magiclauncher.R.string.scene_classic_name);
        classic.builtIn = true;
        classic.installType = SimpleScene.InstallType.APK;
        classic.packageName = context.getPackageName();
        scenes.add(classic);

        // listFiles returns null when the directory is missing or unreadable, and the loop
        // condition treats that as no folders.
        File[] folders = SceneSettings.getScenesDir().listFiles();
        for (int i = 0; folders != null && i < folders.length; i++) {
            SimpleScene scene = readInstalled(folders[i]);
            if (scene != null) {
                scenes.add(scene);
            }
        }
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            // Any installed package whose name starts with the prefix is listed, with its package
            // name as the scene id, in the order the package manager returns.
            if (info.packageName.startsWith(APK_SCENE_PREFIX)) {
                SimpleScene scene = new SimpleScene();
                scene.sceneId = info.packageName;
                scene.packageName = info.packageName;
                scene.installType = SimpleScene.InstallType.APK;
                scene.name = String.valueOf(info.applicationInfo.loadLabel(context.getPackageManager()));
                scenes.add(scene);
            }
        }
        return scenes;
    }

    /** A folder's scene, null when it holds none. */
    static SimpleScene readInstalled(File folder) {
        String text = FileReadUtil.readFileContent(new File(folder, SCENE_FILE).getPath());
        // Empty text is taken as no scene here, so the folder is skipped.
        if (text.isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            SimpleScene scene = new SimpleScene();
            // sceneId is required: getString throws without it, and the catch drops the folder.
            // The other fields fall back to optString's empty string.
            scene.sceneId = json.getString("sceneId");
            scene.resId = json.optString("resId");
            scene.name = json.optString("name");
            scene.description = json.optString("description");
            scene.themeId = json.optString("themeId");
            scene.resPath = folder.getPath();
            JSONArray previews = json.optJSONArray("previews");
            for (int i = 0; previews != null && i < previews.length(); i++) {
                // Preview names are relative to the folder and are stored as full paths, keyed by
                // their order in the array.
                scene.previewPaths.put(i, new File(folder, previews.getString(i)).getPath());
            }
            return scene;
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized void clearOnlineScenes() {
        onlineScenes.clear();
    }

    /** A scene from the server's JSON, null when the text is none. */
    public SimpleScene parseScene(String content) {
        try {
            // Unparsable text, or JSON without sceneId, gives null, which addOnlineScene then
            // ignores.
            JSONObject json = new JSONObject(content);
            SimpleScene scene = new SimpleScene();
            scene.sceneId = json.getString("sceneId");
            scene.resId = json.optString("resId");
            scene.name = json.optString("name");
            scene.packageName = json.optString("packageName");
            scene.thumbUrl = json.optString("thumbUrl");
            // Only the exact text APK selects APK; any other value or a missing one means APT.
            scene.installType = "APK".equals(json.optString("installType")) ? SimpleScene.InstallType.APK : SimpleScene.InstallType.APT;
            return scene;
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized void addOnlineScene(SimpleScene scene) {
        if (scene != null) {
            onlineScenes.add(scene);
        }
    }

    public synchronized int size() {
        return onlineScenes.size();
    }

    public synchronized SimpleScene getSceneAt(int index) {
        return onlineScenes.get(index);
    }

    /** The online scene at the index, null outside the list. */
    public synchronized SimpleScene getSceneOrNull(int index) {
        // The bounds check lets getScene pass indexOf's -1 straight through and get null.
        return index >= 0 && index < onlineScenes.size() ? onlineScenes.get(index) : null;
    }

    /** The online scene's index, -1 when it is not listed. */
    public synchronized int indexOf(String sceneId) {
        for (int i = 0; i < onlineScenes.size(); i++) {
            // If an id is listed twice, the first match wins.
            if (onlineScenes.get(i).sceneId.equals(sceneId)) {
                return i;
            }
        }
        return -1;
    }

    public synchronized SimpleScene getScene(String sceneId) {
        // This calls two other synchronized methods. Java locks are re-entrant, so the lock is
        // held across both and the index stays valid between the lookup and the get.
        return getSceneOrNull(indexOf(sceneId));
    }

    public synchronized void removeScene(String sceneId) {
        int index = indexOf(sceneId);
        // An id that is not listed is ignored.
        if (index >= 0) {
            onlineScenes.remove(index);
        }
    }

    /** Whether the scene is among the local ones. */
    public boolean isSceneInstalled(String sceneId) {
        // Each call rebuilds the whole local list, including the folder scan and the walk through
        // all installed packages, so it costs as much as loadLocalScenes.
        for (SimpleScene scene : loadLocalScenes(ApplicationHolder.getContext())) {
            if (scene.sceneId.equals(sceneId)) {
                return true;
            }
        }
        return false;
    }
}
