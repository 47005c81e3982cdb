package io.reactivex.disposables;

/**
 * Stand-in for RxJava 2's Disposable under its short name (see {@link io.reactivex.z}).
 */
public interface b {
    void dispose();

    boolean isDisposed();
}
