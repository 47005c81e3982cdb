/*
 * Process-wide singleton around one PublishSubject. post sends an event to the current
 * subscribers, and toObservable exposes that same subject, so a subscriber sees only events posted
 * after it subscribes.
 */
package com.nd.hilauncherdev.rxjava;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Hands wallpapers the shop has fetched to whoever subscribes.
 */
public class RxWallpaperBus {

    private static final RxWallpaperBus INSTANCE = new RxWallpaperBus();
    private final PublishSubject<Object> subject = PublishSubject.create();

    public static RxWallpaperBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public Observable<Object> toObservable() {
        return subject;
    }
}
