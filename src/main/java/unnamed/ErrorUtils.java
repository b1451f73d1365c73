/*
 * Lets several threads gather errors into one shared AtomicReference without locks. addThrowable
 * is called any number of times and terminate once; after terminate the field holds TERMINATED, so
 * later additions are refused and the caller must deliver the error some other way.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Collects errors in an AtomicReference until it is terminated.
 */
public final class ErrorUtils {

    /**
     * Held once terminated; no error is added after it.
     */
    public static final Throwable TERMINATED = new Throwable("No further exceptions");

    /**
     * Adds exception, joining it with any held error into a {@link CompositeException}.
     *
     * @return false if field is already terminated
     */
    public static boolean addThrowable(AtomicReference<Throwable> field, Throwable exception) {
        // Compare-and-set loop: if another thread changes the field between get and compareAndSet,
        // the attempt fails and is retried with the new value.
        for (;;) {
            Throwable current = field.get();
            if (current == TERMINATED) {
                return false;
            }
            // Errors are chained. With e1 held, adding e2 stores CompositeException(e1, e2);
            // adding e3 then wraps that composite together with e3.
            Throwable update = current == null ? exception : new CompositeException(current, exception);
            if (field.compareAndSet(current, update)) {
                return true;
            }
        }
    }

    /**
     * Swaps in {@link #TERMINATED}.
     *
     * @return the error held before (TERMINATED if already terminated)
     */
    public static Throwable terminate(AtomicReference<Throwable> field) {
        // Reading first skips a write when already terminated; getAndSet then makes sure exactly
        // one caller receives the errors held before.
        Throwable current = field.get();
        if (current != TERMINATED) {
            current = field.getAndSet(TERMINATED);
        }
        return current;
    }
}
