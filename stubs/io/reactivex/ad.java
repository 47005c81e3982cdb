package io.reactivex;

/**
 * Stand-in for RxJava 2's ObservableOnSubscribe under its short name (see {@link z}).
 */
public interface ad<T> {
    void subscribe(ac<T> emitter) throws Exception;
}
