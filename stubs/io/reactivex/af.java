package io.reactivex;

/**
 * Stand-in for RxJava 2's ObservableSource under its short name (see {@link z}).
 */
public interface af<T> {
}
