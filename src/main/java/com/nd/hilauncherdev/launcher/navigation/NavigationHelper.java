/*
 * Reaches the navigation plugin's helper class by reflection and calls its static methods.
 * getNaviPluginHelperClass first checks that the plugin exists in the directory
 * DynamicNavigationView uses. It then builds a class loader for the same jar and loads the helper
 * class, returning null if the plugin is absent or loading throws.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.DataModel;
import com.nd.hilauncherdev.dynamic.PluginContext;
import com.nd.hilauncherdev.dynamic.util.PluginPathUtil;
import com.nd.hilauncherdev.kitset.util.PluginExistChecker;

import dalvik.system.DexClassLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NavigationHelper {
    private static Class getNaviPluginHelperClass() {
        Class clz = null;
        Context ctx = DataModel.getApplicationContext();
        boolean b = PluginExistChecker.isPluginExist(ctx, DynamicNavigationView.NAVIGATION_LOCAL_PLUGIN_DIR, DynamicNavigationView.NAVIGATION_PLUGIN_NAME);
        if (b) {
            try {
                String pluginJarFileName = DynamicNavigationView.NAVIGATION_LOCAL_PLUGIN_DIR + DynamicNavigationView.NAVIGATION_PLUGIN_FILENAME;
                DexClassLoader classLoader = PluginContext.createClassLoader(pluginJarFileName, PluginPathUtil.getOptimizedDir(ctx, DynamicNavigationView.NAVIGATION_PLUGIN_NAME), PluginPathUtil.getLibraryDir(ctx, DynamicNavigationView.NAVIGATION_PLUGIN_NAME), null);
                clz = classLoader.loadClass(DynamicNavigationView.NAVIGATION_PLUGIN_HELPER);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return clz;
    }

    public static int getNavigationOpenPageCount(Context context) {
        return invokePluginHelperMethodReturnInt("getNavigationOpenPageCount", context);
    }

    /**
     * Invokes a public static method that takes a Context and unboxes its Integer result. Any
     * failure yields 0, including a missing plugin: the null class makes getMethod throw, and the
     * final catch handles that. Because of this, a returned 0 cannot be told apart from a real
     * count of zero.
     */
    private static int invokePluginHelperMethodReturnInt(String methodName, Context context) {
        Class clz = getNaviPluginHelperClass();
        try {
            Method method = clz.getMethod(methodName, Context.class);
            return (Integer) method.invoke(null, context);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
