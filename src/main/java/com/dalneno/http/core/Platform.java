/*
 * Process-wide singleton that supplies the executor used to hand results back to the main thread.
 */
package com.dalneno.http.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Where callbacks are delivered: the main thread, since they update views.
 */
public class Platform {

    private static final Platform PLATFORM = new Platform();

    public static Platform get() {
        return PLATFORM;
    }

    public Executor defaultCallbackExecutor() {
        // A new Handler is made per call; posting means the command runs on a later turn of the
        // main looper, even when execute is called from the main thread itself.
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }
}
