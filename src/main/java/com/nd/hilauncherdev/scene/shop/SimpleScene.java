/*
 * Plain data holder for one scene. It is filled from a scene folder's JSON, the server's JSON or
 * an installed app package, and the shop code reads and writes its public fields directly.
 */
package com.nd.hilauncherdev.scene.shop;

import android.util.SparseArray;

/**
 * A scene as the shop lists it: its ids, texts, pictures, how it installs, and its download.
 */
public class SimpleScene {

    /** How a scene is installed: unpacked from a package file, or as an app package. */
    public enum InstallType {
        APT,
        APK
    }

    /** How many previews an APK scene holds, as drawables named by PREVIEW_NAME_FORMAT. */
    public static final int PREVIEW_COUNT = 3;
    /**
     * A format string that takes one integer and gives each preview drawable's name.
     */
    public static final String PREVIEW_NAME_FORMAT = "scene_preview_%d";

    public String sceneId;
    public String resId;
    public String name;
    public String description;
    public String packageName;
    public String themeId;
    public String thumbUrl;
    public String resPath;
    public String apkPackage;
    public String apkClass;
    public String extraInfo;
    /** Online: image URLs. */
    public SparseArray<String> previews = new SparseArray<String>();
    /** Installed APT scenes: image files. */
    public SparseArray<String> previewPaths = new SparseArray<String>();
    public boolean builtIn;
    public boolean downloadStarted;
    public int progress;
    /**
     * By default a scene is APT until a source says APK, and its download is in the READY state.
     */
    public InstallType installType = InstallType.APT;
    public OnlineSceneDownloader.SceneDownloadTaskState downloadState = OnlineSceneDownloader.SceneDownloadTaskState.READY;
}
