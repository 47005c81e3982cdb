package io.reactivex.c;

/**
 * Stand-in for RxJava 2's Function under its short name (see {@link io.reactivex.z}).
 */
public interface h<T, R> {
    R apply(T value) throws Exception;
}
