package io.reactivex.a.b;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

/**
 * Stand-in for RxAndroid's AndroidSchedulers under its short name (see {@link io.reactivex.z}).
 */
public final class a_2 {

    /** The main-thread scheduler. */
    public static Scheduler a() {
        final Handler handler = new Handler(Looper.getMainLooper());
        return Schedulers.from(new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        });
    }
}
