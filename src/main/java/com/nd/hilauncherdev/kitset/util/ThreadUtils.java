package com.nd.hilauncherdev.kitset.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The launcher's threads: a pool for background work, and the main thread.
 */
public class ThreadUtils {

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        WORKERS.execute(task);
    }

    public static void runInBackground(Runnable task) {
        execute(task);
    }

    /** Runs the task on the main thread. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
