/*
 * Both readers open a stream, copy it fully in 4 KB chunks and decode the bytes as UTF-8. Any
 * failure, including a missing file, yields an empty string, and the stream is closed either way.
 */
package com.nd.hilauncherdev.kitset.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Reads whole text files, from storage or the app's assets.
 */
public class FileReadUtil {

    /** The file's text, "" when it cannot be read. */
    public static String readFileContent(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return read(in);
        } catch (Exception e) {
            return "";
        }
    }

    /** The asset's text, "" when it cannot be read. */
    public static String readAssetFile(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return read(in);
        } catch (Exception e) {
            return "";
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // The loop ends at end of stream, when read returns -1.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
