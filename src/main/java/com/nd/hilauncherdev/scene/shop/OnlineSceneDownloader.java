/*
 * Keeps at most one Task per sceneId in a map guarded by the singleton's lock. The public methods
 * only start a task's thread or flip its volatile flags. The thread does the network work, writes
 * the part file and broadcasts every state change. A paused or failed task stays in the map with
 * its part file, so the next start resumes with a Range request from that file's length.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalneno.http.Corgi;
import com.nd.hilauncherdev.launcher.config.ApplicationHolder;
import com.nd.hilauncherdev.scene.SceneInstallInfo;
import com.nd.hilauncherdev.scene.SceneSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads online scenes' packages, one task a scene, with pause (the part fetched is kept and
 * the rest asked for later) and cancel. Each step is broadcast; a finished package-file scene is
 * unpacked into the scenes folder, an app scene handed to the system installer.
 */
public class OnlineSceneDownloader {

    /** Sent as a download goes: its scene, state, progress and, once installed, its folder. */
    public static final String ACTION_DOWNLOAD_STATE = "com.nd.hilauncherdev.scene.shop.download.state";
    /**
     * These are the extra keys of the ACTION_DOWNLOAD_STATE broadcast. The state travels as the
     * enum's name, and the resource path is set only with COMPLETED.
     */
    public static final String EXTRA_SCENE_ID = "sceneId";
    public static final String EXTRA_RES_ID = "resId";
    public static final String EXTRA_STATE = "state";
    public static final String EXTRA_PROGRESS = "progress";
    public static final String EXTRA_RES_PATH = "resPath";
    public static final String PACKAGE_URL = "http://api.example/scenes/";

    /** Where a scene's download stands. */
    public enum SceneDownloadTaskState {
        READY,
        DOWNLOADING,
        PAUSE,
        COMPLETED
    }

    private static final OnlineSceneDownloader INSTANCE = new OnlineSceneDownloader();
    /**
     * Keyed by sceneId; holds running, paused and failed tasks, and a task leaves it on cancel or
     * once its download has finished.
     */
    private final Map<String, Task> tasks = new HashMap<String, Task>();

    public static OnlineSceneDownloader getInstance() {
        return INSTANCE;
    }

    /** Starts the scene's download, or goes on with a paused one. */
    public synchronized void startDownload(SimpleScene scene) {
        Task task = tasks.get(scene.sceneId);
        // The scene is already downloading, and a second thread would write the same part file, so
        // the call is ignored.
        if (task != null && task.running) {
            return;
        }
        // A paused task is reused so that its part file, and with it the resume offset, carries
        // over.
        if (task == null) {
            task = new Task(scene);
            tasks.put(scene.sceneId, task);
        }
        scene.downloadStarted = true;
        task.running = true;
        new Thread(task).start();
    }

    /** @return whether a running download was paused */
    public synchronized boolean pauseDownload(SimpleScene scene) {
        Task task = tasks.get(scene.sceneId);
        if (task == null || !task.running) {
            return false;
        }
        // Only clears the flag; the download thread sees it at its next loop check, stops, and
        // broadcasts PAUSE itself.
        task.running = false;
        return true;
    }

    /** @return whether there was a download to give up */
    public synchronized boolean cancelDownload(SimpleScene scene) {
        Task task = tasks.remove(scene.sceneId);
        if (task == null) {
            return false;
        }
        task.cancelled = true;
        if (task.running) {
            // The running thread sees cancelled after its loop ends, then deletes the part file
            // and broadcasts READY.
            task.running = false;
        } else {
            // No thread is left to clean up, so the part file is deleted here, and no broadcast is
            // sent for this case.
            task.part.delete();
        }
        return true;
    }

    private synchronized void finished(Task task) {
        tasks.remove(task.scene.sceneId);
    }

    /** One scene's download. */
    private class Task implements Runnable {
        final SimpleScene scene;
        final File part;
        /**
         * These flags are volatile because the lock-holding methods write them while the download
         * thread reads them.
         */
        volatile boolean running;
        volatile boolean cancelled;

        Task(SimpleScene scene) {
            this.scene = scene;
            // Named by resId in the cache folder; its length is the offset the next run resumes
            // from.
            this.part = new File(ApplicationHolder.getContext().getCacheDir(), scene.resId + ".part");
        }

        private void report(SceneDownloadTaskState state, int progress, String resPath) {
            scene.downloadState = state;
            scene.progress = progress;
            ApplicationHolder.getContext().sendBroadcast(new Intent(ACTION_DOWNLOAD_STATE)
                    .putExtra(EXTRA_SCENE_ID, scene.sceneId).putExtra(EXTRA_RES_ID, scene.resId)
                    .putExtra(EXTRA_STATE, state.name()).putExtra(EXTRA_PROGRESS, progress).putExtra(EXTRA_RES_PATH, resPath));
        }

        @Override
        public void run() {
            long have = part.length();
            Request request = new Request.Builder().url(PACKAGE_URL + scene.resId + ".apt")
                    .header("Range", "bytes=" + have + "-").build();
            try (Response response = Corgi.getInstance().getOkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                // A 206 response means the server honoured the range. Any other success starts
                // again from byte 0, so the file is overwritten rather than appended to.
                boolean resumed = response.code() == 206;
                long total = response.body().contentLength() + (resumed ? have : 0);
                long done = resumed ? have : 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part, resumed)) {
                    byte[] buffer = new byte[1024];
                    int n;
                    while (running && (n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Capped at 99 until installing, and -1 when the size is unknown. For
                        // example, resuming with 400 bytes and a 600-byte body gives a total of
                        // 1000; after 100 more bytes the progress is 500*99/1000 = 49.
                        int percent = total > 0 ? (int) (done * 99 / total) : -1;
                        report(SceneDownloadTaskState.DOWNLOADING, percent, null);
                    }
                }
                // Cancel is checked before pause, because cancelDownload also clears running.
                if (cancelled) {
                    part.delete();
                    report(SceneDownloadTaskState.READY, 0, null);
                } else if (!running) {
                    report(SceneDownloadTaskState.PAUSE, scene.progress, null);
                } else {
                    report(SceneDownloadTaskState.DOWNLOADING, 100, null);
                    install();
                }
            } catch (Exception e) {
                // Any failure of a task that was not cancelled leaves it paused in the map with
                // its part file, so a later start resumes it.
                e.printStackTrace();
                running = false;
                report(cancelled ? SceneDownloadTaskState.READY : SceneDownloadTaskState.PAUSE, scene.progress, null);
            }
        }

        private void install() {
            // The task is removed from the map first, so a later start of this scene begins a new
            // task.
            finished(this);
            Context context = ApplicationHolder.getContext();
            if (scene.installType == SimpleScene.InstallType.APK) {
                File apk = new File(SceneSettings.getScenesDir(), scene.resId + ".apk");
                apk.getParentFile().mkdirs();
                part.renameTo(apk);
                // The installer is started from the application context, which needs
                // FLAG_ACTIVITY_NEW_TASK.
                context.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                report(SceneDownloadTaskState.COMPLETED, 100, apk.getPath());
                return;
            }
            SceneInstallInfo info = new SceneInstallInfo(part.getPath());
            boolean unpacked = SceneOperator.unpack(part, info);
            part.delete();
            if (unpacked) {
                report(SceneDownloadTaskState.COMPLETED, 100, new File(SceneSettings.getScenesDir(), info.sceneId).getPath());
            } else {
                report(SceneDownloadTaskState.READY, 0, null);
            }
        }
    }
}
