/*
 * Receives a subscription handle, then values, then either an error or completion.
 */
package unnamed;

/**
 * Receives a stream of values whose upstream is a {@link Disposable}.
 */
public interface Observer<T> {

    void onSubscribe(Disposable d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
