/*
 * Requests values from upstream or cancels the flow.
 */
package unnamed;

/**
 * The link between an {@link Subscriber} and its upstream.
 */
public interface Subscription {

    /**
     * n is the number of further values the subscriber will accept.
     */
    void request(long n);

    void cancel();
}
