/*
 * Immutable description of an installed plugin. The widgets map is kept as the reference the
 * constructor received, not copied.
 */
package com.nd.hilauncherdev.dynamic.plugin;

import java.util.Map;

/**
 * An installed widget plugin: its package, title, width and widgets by key.
 */
public class PluginInfo {

    private final String packageName;
    private final String title;
    private final int spanX;
    private final Map<String, PluginWidgetInfo> widgets;

    public PluginInfo(String packageName, String title, int spanX, Map<String, PluginWidgetInfo> widgets) {
        this.packageName = packageName;
        this.title = title;
        this.spanX = spanX;
        this.widgets = widgets;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public int getSpanX() {
        return spanX;
    }

    /** PluginWidgetInfo by key. */
    public Map getWidgets() {
        return widgets;
    }
}
