/*
 * Hosts the navigation plugin's view inside this layout and drives it by reflection.
 * getViewFromPlugin installs the plugin jar if it is missing, builds a DexClassLoader for it and
 * constructs the plugin view class. tryInitViewFromPlugin then adds that view once to the
 * launcher's navigation view and container. After that, each forwarding method resolves the plugin
 * view class through getNaviPluginClass and invokes a method by name on pluginView. Any Exception
 * is printed and swallowed, so a missing plugin or method does not reach the caller.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.nd.hilauncherdev.display.paint.PaintRefreshListener;
import com.nd.hilauncherdev.display.paint.PaintRefreshManager;
import com.nd.hilauncherdev.datamodel.DataModel;
import com.nd.hilauncherdev.dynamic.PluginContext;
import com.nd.hilauncherdev.dynamic.util.PluginPathUtil;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.PluginExistChecker;
import com.nd.hilauncherdev.kitset.util.VersionUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.support.WorkspaceScreenListener;
import com.nd.hilauncherdev.weather.provider.service.WeatherData;
import com.nd.hilauncherdev.weather.provider.service.WeatherServiceHelper;
import com.nd.hilauncherdev.widget.shop.util.WidgetType;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 动态导航插件容器视图
 */
public class DynamicNavigationView extends RelativeLayout implements PaintRefreshListener, WorkspaceScreenListener {

    /**
     * Used as a plain string prefix: the jar path is this value followed directly by
     * NAVIGATION_PLUGIN_FILENAME with no separator added. The existence checks here and in
     * NavigationHelper look in this same directory.
     */
    public static final String NAVIGATION_LOCAL_PLUGIN_DIR = WidgetType.DATA_DATA_TYPE.getBaseDir();
    //加载jar名字
    public static final String NAVIGATION_PLUGIN_FILENAME = "com.nd.hilauncherdev.plugin.navigation.jar";
    //插件包名
    public static final String NAVIGATION_PLUGIN_NAME = "com.nd.hilauncherdev.plugin.navigation";
    //加载插件View 名字
    public static final String NAVIGATION_PLUGIN_VIEW_DZ = "com.nd.hilauncherdev.plugin.navigation.widget.DzNavigationView";
    public static final String NAVIGATION_PLUGIN_VIEW = "com.nd.hilauncherdev.plugin.navigation.widget.NavigationView";

    /**
     * Helper class inside the same jar, loaded by NavigationHelper rather than by this view.
     */
    public static final String NAVIGATION_PLUGIN_HELPER = "com.nd.hilauncherdev.plugin.navigation.util.NavigationHelper";

    private Context context;
    private Activity activity;

    /**
     * Target of every reflective call; it is set by tryInitViewFromPlugin and stays null until the
     * plugin view has loaded.
     */
    public View pluginView;
    private Handler handler = new Handler();
    /**
     * Guards tryInitViewFromPlugin so the plugin view is added at most once; it becomes true only
     * after a successful load.
     */
    private boolean isLoaded = false;

    public DynamicNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Dereferences DataModel.getLauncher(), so the launcher must already be available when
        // this view is inflated.
        DataModel.getLauncher().skinSetting.addScreenListener(0, (WorkspaceScreenListener) this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Paired with the register call in onAttachedToWindow, so refreshPaintAndView is wired to
        // PaintRefreshManager only while the view is attached.
        PaintRefreshManager.getInstance().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PaintRefreshManager.getInstance().register(this);
    }


    @Override
    public void refreshPaintAndView() {
        // Forwards the paint refresh to the plugin's no-argument refreshTypeface method.
        invokePluginMethod("refreshTypeface");
    }

    /**
     * Stores the activity and passes it to the plugin's setActivity(Activity). getDeclaredMethod
     * finds only a method declared on the plugin class itself, not one it inherits.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        try {
            Class clz = getNaviPluginClass();
            if (clz != null) {
                Method method = clz.getDeclaredMethod("setActivity", Activity.class);
                method.invoke(pluginView, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void offWorkspaceCurrentScreen() {

    }

    @Override
    public void onWorkspaceCurrentScreen() {
        // Becoming the current workspace screen runs hideVideoView.
        hideVideoView();
    }

    private void hideVideoView() {
    }

    public void onBackKeyDown() {
        invokePluginMethod("onBackKeyDown");
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setIsLoaded() {
        isLoaded = true;
    }

    public void onShow() {
        invokePluginMethod("onShow");
    }

    public void setCurrentPage(int index) {
        try {
            Class clz = getNaviPluginClass();
            if (clz != null) {
                // Uses getMethod here, unlike invokePluginMethod, so a public jumpToPage inherited
                // by the plugin class is also found; the index is passed through unchanged.
                Method method = clz.getMethod("jumpToPage", int.class);
                method.invoke(pluginView, index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scrollToPage(int index) {
        try {
            Class clz = getNaviPluginClass();
            if (clz != null) {
                // Same lookup style as setCurrentPage, but it calls the plugin's scrollToPage(int)
                // instead of jumpToPage.
                Method method = clz.getMethod("scrollToPage", int.class);
                method.invoke(pluginView, index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新网址导航
     */
    public void updateAndRefreshNavigationView() {
        invokePluginMethod("updateAndRefreshSiteDetail");
    }

    /**
     * invoke 插件里面的方法
     */
    private void invokePluginMethod(String methodName) {
        try {
            Class clz = getNaviPluginClass();
            if (clz != null) {
                // Looks for a no-argument method declared directly on the plugin class. A missing
                // one raises NoSuchMethodException, which the catch below prints, and the call is
                // skipped.
                Method method = clz.getDeclaredMethod(methodName);
                method.invoke(pluginView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Variant for plugin methods taking (String, int, String). These parameter types must match
     * the plugin's declaration exactly, or the lookup throws and nothing is invoked.
     */
    final void invokePluginMethod(String methodName, String src, int id,
                                  String answer) {
        try {
            Class clz = getNaviPluginClass();
            if (clz != null) {
                Method method = clz.getDeclaredMethod(methodName, String.class,
                        int.class, String.class);
                method.invoke(pluginView, src, id, answer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by DynamicNavigationLoader when the launcher starts; it issues a weather request
     * through WeatherServiceHelper using this view's context.
     */
    public void onLauncherStart() {
        final Context context = this.getContext();
        final String userId = context.getPackageName();
        final int dataVersion = VersionUtil.navigationDataVersion;
        WeatherServiceHelper.requestWeather(context, false, new WeatherServiceHelper.Callback() {
            @Override
            public void onWeatherGet(WeatherData weatherData) {
            }
        });
    }

    /**
     * Returns the plugin's DzNavigationView class, or null when PluginExistChecker finds no plugin
     * or loading throws. The loader comes from PluginContext.createClassLoader, with the optimized
     * and library directories taken from PluginPathUtil. Every caller treats null as a reason to
     * do nothing.
     */
    private Class getNaviPluginClass() {
        Class clz = null;
        Context ctx = DataModel.getApplicationContext();
        boolean b = PluginExistChecker.isPluginExist(ctx, NAVIGATION_LOCAL_PLUGIN_DIR, NAVIGATION_PLUGIN_NAME);

        if (b) {
            try {
                String pluginJarFileName = NAVIGATION_LOCAL_PLUGIN_DIR + NAVIGATION_PLUGIN_FILENAME;
                DexClassLoader classLoader = PluginContext.createClassLoader(pluginJarFileName, PluginPathUtil.getOptimizedDir(ctx, NAVIGATION_PLUGIN_NAME), PluginPathUtil.getLibraryDir(ctx, NAVIGATION_PLUGIN_NAME), null);
                clz = classLoader.loadClass(NAVIGATION_PLUGIN_VIEW_DZ);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return clz;
    }

    /**
     * Creates the plugin view for the given launcher, or returns null if both attempts fail. The
     * first attempt installs the jar from the DATA_DATA_TYPE source when it is absent. If loading
     * or construction throws, the jar is deleted and reinstalled from the MYPHONE_TYPE source, and
     * the same steps run once more.
     */
    public static View getViewFromPlugin(Launcher context) {
        View pluginView = null;
        Context ctx = context;
        String pluginJarFileName = NAVIGATION_LOCAL_PLUGIN_DIR + NAVIGATION_PLUGIN_FILENAME;
        boolean b = PluginExistChecker.isPluginExist(ctx, NAVIGATION_LOCAL_PLUGIN_DIR, NAVIGATION_PLUGIN_NAME);
        if (!b) {
            WidgetType widgetType = WidgetType.DATA_DATA_TYPE;
            PluginPathUtil.installPlugin(ctx, widgetType, NAVIGATION_PLUGIN_NAME, NAVIGATION_PLUGIN_NAME + ".jar", null);
        }

        DexClassLoader classLoader = null;
        String packageName = context.getPackageName();
        int version = VersionUtil.navigationDataVersion;

        try {
            classLoader = PluginContext.createClassLoader(pluginJarFileName, PluginPathUtil.getOptimizedDir(ctx, NAVIGATION_PLUGIN_NAME), PluginPathUtil.getLibraryDir(ctx, NAVIGATION_PLUGIN_NAME), null);
            PluginContext contextWrapper = new PluginContext(context, 0,
                    pluginJarFileName, NAVIGATION_PLUGIN_NAME, classLoader);
            Class cls = classLoader.loadClass(NAVIGATION_PLUGIN_VIEW_DZ);

            // The plugin view class must expose a public constructor with exactly these nine
            // parameter types in this order. Otherwise getConstructor throws and the fallback path
            // runs.
            Constructor cons = cls.getConstructor(Context.class, String.class, int.class,
                    String.class, String.class, String.class, ClassLoader.class, String.class, String.class);
            // Arguments in order: the PluginContext wrapper, the host package name, the navigation
            // data version, an empty string, the analytics CUID and channel, this host's class
            // loader, the app id turned into a String, and the short base directory.
            pluginView = (View) cons.newInstance(contextWrapper, packageName, version,
                    "", HiAnalytics.getCUID(context), HiAnalytics.getChannel(context), DynamicNavigationView.class.getClassLoader(),
                    LauncherConstants.APPID + "",
                    LauncherConstants.BASE_DIR_SHORT
            );
        } catch (Exception e) {
            e.printStackTrace();
            try {
                File file = new File(pluginJarFileName);
                // Removes the jar that just failed to load before installing it again from the
                // other source.
                file.delete();

                WidgetType widgetType = WidgetType.MYPHONE_TYPE;
                PluginPathUtil.installPlugin(ctx, widgetType, NAVIGATION_PLUGIN_NAME, NAVIGATION_PLUGIN_NAME + ".jar", null);
                classLoader = PluginContext.createClassLoader(pluginJarFileName, PluginPathUtil.getOptimizedDir(ctx, NAVIGATION_PLUGIN_NAME), PluginPathUtil.getLibraryDir(ctx, NAVIGATION_PLUGIN_NAME), null);
                PluginContext contextWrapper = new PluginContext(context, 0,
                        pluginJarFileName, NAVIGATION_PLUGIN_NAME, classLoader);
                Class cls = classLoader.loadClass(NAVIGATION_PLUGIN_VIEW_DZ);

                Constructor cons = cls.getConstructor(Context.class, String.class, int.class,
                        String.class, String.class, String.class, ClassLoader.class, String.class, String.class);
                pluginView = (View) cons.newInstance(contextWrapper, packageName, version,
                        "", HiAnalytics.getCUID(context), HiAnalytics.getChannel(context), DynamicNavigationView.class.getClassLoader(),
                        LauncherConstants.APPID + "",
                        LauncherConstants.BASE_DIR_SHORT
                );
            } catch (Exception e1) {
                // A second failure is only printed, so pluginView stays null and the caller
                // receives no view.
                e1.printStackTrace();
            }
        }
        return pluginView;
    }

    public void tryInitViewFromPlugin() {
        try {
            // Works on the launcher's navigation view rather than necessarily this instance, so
            // the isLoaded check and the added plugin view belong to that one shared view.
            final DynamicNavigationView v = DataModel.getLauncher().getNavigationView();
            if (!v.isLoaded) {
                final Launcher ctx = DataModel.getLauncher();

                View nv = getViewFromPlugin(ctx);
                // On null nothing changes and isLoaded stays false, so a later call tries the load
                // again.
                if (nv != null) {
                    v.addView(nv);
                    // pluginView must be set before setActivity, which invokes on it. isLoaded is
                    // set last, so an exception in any earlier step leaves it false.
                    v.pluginView = nv;
                    v.setActivity(ctx);
                    DataModel.getLauncher().getNavigationContainer().addView(v);
                    v.setIsLoaded();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onSnapToNavigation() {
        // Skips the class lookup entirely while no plugin view has been loaded.
        if (this.pluginView != null) {
            try {
                Class clz = getNaviPluginClass();
                if (clz != null) {
                    Method method = null;
                    method = clz.getDeclaredMethod("onSnapToNavigation");
                    method.invoke(pluginView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void onSnapToWorkspace() {
        // Same guard as onSnapToNavigation: nothing is invoked until a plugin view exists.
        if (this.pluginView != null) {
            try {
                Class clz = getNaviPluginClass();
                if (clz != null) {
                    Method method = null;
                    method = clz.getDeclaredMethod("onSnapToWorkspace");
                    method.invoke(pluginView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
