package io.reactivex;

/**
 * Stand-in for RxJava 2's Observer under its short name (see {@link z}).
 */
public interface ah<T> {
    void onSubscribe(io.reactivex.disposables.b d);

    void onNext(T value);

    void onError(Throwable error);

    void onComplete();
}
