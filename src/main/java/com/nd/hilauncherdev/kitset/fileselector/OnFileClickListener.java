/*
 * Called with the clicked view and file; both the file and the result are untyped Objects.
 */
package com.nd.hilauncherdev.kitset.fileselector;

import android.view.View;

/**
 * Told of the file picked in a file browser.
 */
public interface OnFileClickListener {
    Object onClickFile(View view, Object file);
}
