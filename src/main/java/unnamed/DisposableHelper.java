/*
 * Static helpers that keep at most one Subscription in an AtomicReference and use the shared
 * CANCELLED object as a final marker.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Handles a {@link Subscription} held in an AtomicReference; {@link #CANCELLED} marks it disposed.
 */
public final class DisposableHelper {

    public static final Subscription CANCELLED = new Subscription() {
        @Override
        public void request(long n) {
            // a cancelled upstream delivers nothing
        }

        @Override
        public void cancel() {
            // already cancelled
        }
    };

    /**
     * Sets s if field is empty and requests the amount; otherwise cancels s.
     *
     * @return true if s was set
     */
    public static boolean setOnce(AtomicReference<Subscription> field, Subscription s, long request) {
        // compareAndSet lets only the first of several racing callers install its Subscription;
        // each later caller's Subscription is cancelled.
        if (field.compareAndSet(null, s)) {
            s.request(request);
            return true;
        }
        s.cancel();
        return false;
    }

    /**
     * Swaps in the marker and cancels the previous Subscription.
     */
    public static void dispose(AtomicReference<Subscription> field) {
        // A plain read first skips the atomic swap when the field is already disposed.
        Subscription current = field.get();
        if (current != CANCELLED) {
            // getAndSet makes disposal final: later setOnce calls fail because the field is no
            // longer null, and the Subscription they pass is cancelled.
            current = field.getAndSet(CANCELLED);
            // Null means nothing was set yet, so there is nothing to cancel.
            if (current != null && current != CANCELLED) {
                current.cancel();
            }
        }
    }

    public static boolean isDisposed(Subscription s) {
        return s == CANCELLED;
    }
}
