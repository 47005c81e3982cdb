/*
 * Maps each plugin location kind to its base folder path. The path is built fresh on every call
 * from the app's files directory or from external storage under the launcher's folder.
 */
package com.nd.hilauncherdev.widget.shop.util;

import android.os.Environment;

import com.nd.hilauncherdev.launcher.config.ApplicationHolder;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

import java.io.File;

/**
 * Where a kind of plugin is installed.
 */
public enum WidgetType {
    /** In the app's private files. */
    DATA_DATA_TYPE,
    /** On the shared storage, under the launcher's folder. */
    MYPHONE_TYPE;

    /** The folder, ending with a separator. */
    public String getBaseDir() {
        File root = this == DATA_DATA_TYPE ? ApplicationHolder.getContext().getFilesDir()
                : new File(Environment.getExternalStorageDirectory(), LauncherConstants.BASE_DIR_SHORT);
        // The trailing separator lets callers add a file name directly, giving root/plugins/
        // followed by the name.
        return new File(root, "plugins").getAbsolutePath() + File.separator;
    }
}
