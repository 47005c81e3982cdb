package com.nd.hilauncherdev.scene.shop;

import java.io.File;
import java.io.FileFilter;

/**
 * What the scene file browser lists: folders and scene package files (.apt).
 */
class SceneFileFilter implements FileFilter {

    SceneFileFilter(SceneShopMainActivity activity) {
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory() || file.getName().toLowerCase().endsWith(".apt");
    }
}
