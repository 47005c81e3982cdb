/*
 * Builds per-plugin directory paths under the app's private storage, and copies a plugin jar from
 * the assets into its widget type's folder.
 */
package com.nd.hilauncherdev.dynamic.util;

import android.content.Context;

import com.nd.hilauncherdev.widget.shop.util.WidgetType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where plugins live, and their installation from the app's assets.
 */
public class PluginPathUtil {

    public static String getOptimizedDir(Context context, String pluginName) {
        // getDir creates the plugin_opt folder if needed, but the per-plugin subfolder named in
        // the returned path is not created here. getLibraryDir follows the same rule.
        return context.getDir("plugin_opt", Context.MODE_PRIVATE).getAbsolutePath() + File.separator + pluginName;
    }

    public static String getLibraryDir(Context context, String pluginName) {
        return context.getDir("plugin_lib", Context.MODE_PRIVATE).getAbsolutePath() + File.separator + pluginName;
    }

    /**
     * Copies the asset jar into the type's folder.
     *
     * @param fileName the installed file's name; null for the asset's
     */
    public static void installPlugin(Context context, WidgetType type, String pluginName, String assetJarName, String fileName) {
        File target = new File(type.getBaseDir(), fileName != null ? fileName : assetJarName);
        // Parent folders are created first, so FileOutputStream can open the target.
        target.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(assetJarName);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the asset.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // try-with-resources has closed both streams by the time this runs, so the partly
            // written file is deleted closed. The error is only printed; callers are not told the
            // install failed.
            e.printStackTrace();
            target.delete();
        }
    }
}
