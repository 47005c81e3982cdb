package io.reactivex;

/**
 * Stand-in for RxJava 2's Observable under the short name the HTTP SDK was built against; it hands
 * every operator on to io.reactivex.Observable.
 */
public class z<T> implements af<T> {

    final Observable<T> observable;

    z(Observable<T> observable) {
        this.observable = observable;
    }

    /** create */
    public static <T> z<T> a(final ad<T> source) {
        return new z<T>(Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(final ObservableEmitter<T> emitter) throws Exception {
                source.subscribe(new ac<T>() {
                    @Override
                    public void onNext(T value) {
                        emitter.onNext(value);
                    }

                    @Override
                    public void onError(Throwable error) {
                        emitter.onError(error);
                    }

                    @Override
                    public void onComplete() {
                        emitter.onComplete();
                    }
                });
            }
        }));
    }

    /** error */
    public static <T> z<T> a(Throwable error) {
        return new z<T>(Observable.<T>error(error));
    }

    /** subscribeOn */
    public z<T> c(Scheduler scheduler) {
        return new z<T>(observable.subscribeOn(scheduler));
    }

    /** observeOn */
    public z<T> a(Scheduler scheduler) {
        return new z<T>(observable.observeOn(scheduler));
    }

    /** onErrorResumeNext */
    public z<T> v(final io.reactivex.c.h<Throwable, ? extends af<T>> resume) {
        return new z<T>(observable.onErrorResumeNext(new io.reactivex.functions.Function<Throwable, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(Throwable error) throws Exception {
                return ((z<T>) resume.apply(error)).observable;
            }
        }));
    }

    /** flatMap */
    public <R> z<R> o(final io.reactivex.c.h<? super T, ? extends af<R>> mapper) {
        return new z<R>(observable.flatMap(new io.reactivex.functions.Function<T, ObservableSource<R>>() {
            @Override
            public ObservableSource<R> apply(T value) throws Exception {
                return ((z<R>) mapper.apply(value)).observable;
            }
        }));
    }

    public void subscribe(final ah<? super T> observer) {
        observable.subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(final io.reactivex.disposables.Disposable d) {
                observer.onSubscribe(new io.reactivex.disposables.b() {
                    @Override
                    public void dispose() {
                        d.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return d.isDisposed();
                    }
                });
            }

            @Override
            public void onNext(T value) {
                observer.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }
}
