/*
 * Implemented by views that must redraw after the launcher's paint settings change.
 */
package com.nd.hilauncherdev.display.paint;

/**
 * Redraws itself when the launcher's font or paint changes.
 */
public interface PaintRefreshListener {
    void refreshPaintAndView();
}
