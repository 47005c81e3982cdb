/*
 * Builds a system DownloadManager request and enqueues it, returning the download id, or -1 when
 * anything fails along the way.
 */
package com.dalneno.android.launcher91.themeshop.uri;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.hilauncherdev.launcher.config.ApplicationHolder;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;

import java.io.File;

/**
 * Starts the theme shop's downloads.
 */
public class UriActions {

    /**
     * Hands a download to the system's download manager.
     *
     * @param filePath where to save it; empty for saveDir/fileName
     * @return the download's id, -1 when it could not start
     */
    public static long downloadManagerAction(int fileType, String iconUrl, String url, String saveDir, String fileName,
                                             String filePath, String packageName, int type) {
        try {
            Context context = ApplicationHolder.getContext();
            // isEmpty is true for null too; for example, saveDir "/sdcard/fonts" with fileName
            // "a.ttf" gives "/sdcard/fonts/a.ttf".
            File target = TextUtils.isEmpty(filePath) ? new File(saveDir, fileName) : new File(filePath);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                    .setTitle(fileName)
                    .setDestinationUri(Uri.fromFile(target))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            FileType kind = FileType.fromId(fileType);
            // The MIME type is set only when fileType maps to a known FileType; otherwise it is
            // left to the download manager.
            if (kind != null) {
                request.setMimeType(kind.getMimeType());
            }
            return ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a URL that is not http or https, ends here rather than
            // reaching the caller.
            return -1;
        }
    }
}
