/*
 * Passes each event straight to the wrapped observer, without checks or reordering. Its use is to
 * present an Observer<? super T> as an Observer<T>.
 */
package unnamed;

/**
 * An {@link Observer} that forwards every event to the wrapped one.
 */
public final class ObserverWrapper<T> implements Observer<T> {

    private final Observer<? super T> downstream;

    /**
     * Private, so instances are created only through wrap.
     */
    private ObserverWrapper(Observer<? super T> downstream) {
        this.downstream = downstream;
    }

    /**
     * For example, an Observer<Object> becomes an Observer<String>.
     */
    public static <T> Observer<T> wrap(Observer<? super T> observer) {
        return new ObserverWrapper<T>(observer);
    }

    @Override
    public void onSubscribe(Disposable d) {
        downstream.onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }
}
