/*
 * Reads a whole file through FileReadUtil and turns an empty result into null, so callers test
 * only for null.
 */
package com.nd.hilauncherdev.myphone.battery.util;

import com.nd.hilauncherdev.kitset.util.FileReadUtil;

/**
 * Reads a value the kernel shows as a file (sysfs).
 */
public class SysfsReader {

    /** The file's contents, null when it cannot be read. */
    public String read(String path) {
        String text = FileReadUtil.readFileContent(path);
        return text.isEmpty() ? null : text;
    }
}
