/*
 * Callback given a fresh set of every chosen tag position after a tap.
 */
package com.nd.hilauncherdev.framework.view.flowlayout;

import java.util.Set;

/**
 * Told the positions of the chosen tags after each change.
 */
public interface TagSelectListener {
    void onSelected(Set<Integer> selectPosSet);
}
