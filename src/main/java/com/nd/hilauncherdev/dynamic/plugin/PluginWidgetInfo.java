/*
 * Immutable pair of a widget key and its size string; the size is stored as given and never parsed
 * here.
 */
package com.nd.hilauncherdev.dynamic.plugin;

/**
 * One widget of a plugin: its key and its size as "WxH" cells.
 */
public class PluginWidgetInfo {

    private final String key;
    private final String size;

    public PluginWidgetInfo(String key, String size) {
        this.key = key;
        this.size = size;
    }

    public String getKey() {
        return key;
    }

    public String getSize() {
        return size;
    }
}
