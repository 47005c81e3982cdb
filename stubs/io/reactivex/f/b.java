package io.reactivex.f;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for RxJava 2's Schedulers under its short name (see {@link io.reactivex.z}).
 */
public final class b {

    /** The io scheduler. */
    public static Scheduler b() {
        return Schedulers.io();
    }
}
