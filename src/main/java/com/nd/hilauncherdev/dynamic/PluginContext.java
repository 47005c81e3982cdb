/*
 * Wraps a host Context so that a request for its class loader returns the plugin's loader instead
 * of the host's; every other call goes to the base context. The static createClassLoader keeps one
 * DexClassLoader per jar path for the whole process, shared by all PluginContext instances.
 */
package com.nd.hilauncherdev.dynamic;

import android.content.Context;
import android.content.ContextWrapper;

import dalvik.system.DexClassLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * The context a plugin runs in: the launcher's, with the plugin's own class loader.
 */
public class PluginContext extends ContextWrapper {

    /**
     * Keyed by jar path only. A later call for the same jar with different directories or parent
     * still gets the first loader, and entries are never removed.
     */
    private static final Map<String, DexClassLoader> LOADERS = new HashMap<String, DexClassLoader>();

    private final int pluginType;
    private final String jarPath;
    private final String pluginPackage;
    private final ClassLoader classLoader;

    public PluginContext(Context base, int pluginType, String jarPath, String pluginPackage, ClassLoader classLoader) {
        super(base);
        this.pluginType = pluginType;
        this.jarPath = jarPath;
        this.pluginPackage = pluginPackage;
        this.classLoader = classLoader;
    }

    @Override
    public ClassLoader getClassLoader() {
        return classLoader;
    }

    /**
     * One loader per jar, so classes loaded later are the same as those of the plugin's views.
     *
     * @param parent the loader plugin classes fall back to; null for the launcher's own
     */
    public static synchronized DexClassLoader createClassLoader(String jarPath, String optimizedDir, String libraryDir, ClassLoader parent) {
        DexClassLoader loader = LOADERS.get(jarPath);
        if (loader == null) {
            loader = new DexClassLoader(jarPath, optimizedDir, libraryDir,
                    parent != null ? parent : PluginContext.class.getClassLoader());
            LOADERS.put(jarPath, loader);
        }
        return loader;
    }
}
