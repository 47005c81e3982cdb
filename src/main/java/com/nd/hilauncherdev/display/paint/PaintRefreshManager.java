/*
 * Singleton registry of PaintRefreshListener objects, kept in registration order.
 */
package com.nd.hilauncherdev.display.paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the views that redraw on a font or paint change.
 */
public class PaintRefreshManager {

    private static final PaintRefreshManager INSTANCE = new PaintRefreshManager();
    private final List<PaintRefreshListener> listeners = new ArrayList<PaintRefreshListener>();

    public static PaintRefreshManager getInstance() {
        return INSTANCE;
    }

    public void register(PaintRefreshListener listener) {
        // Registering the same listener again, judged by equals, leaves a single entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(PaintRefreshListener listener) {
        // Removing a listener that was never registered does nothing.
        listeners.remove(listener);
    }
}
