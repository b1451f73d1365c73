/*
 * Receives a subscription, values, and then either an error or completion.
 */
package unnamed;

/**
 * Receives a stream of values over a {@link Subscription}.
 */
public interface Subscriber<T> {

    void onSubscribe(Subscription s);

    void onNext(T t);

    void onError(Throwable t);

    void onComplete();
}
