package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Atomically holds an error; the work is done by {@link ErrorUtils}.
 */
public final class ErrorHolder extends AtomicReference<Throwable> {
    /**
     * AtomicReference is Serializable, and this id keeps the serialized form stable.
     */
    public static final long serialVersionUID = 3949248817947090603L;

    /**
     * Returns true if this holder contains the terminal marker.
     *
     * @return true if this holder has been terminated
     */
    public boolean isTerminated() {
        // Compared with ==, so only the exact TERMINATED instance counts.
        return get() == ErrorUtils.TERMINATED;
    }

    /**
     * Terminates this holder.
     *
     * @return the Throwable returned by {@link ErrorUtils}
     */
    public Throwable terminate() {
        // Delegates to ErrorUtils, with this holder as the target.
        return ErrorUtils.terminate(this);
    }

    /**
     * Adds the given Throwable to this holder.
     *
     * @param exception the new Throwable
     * @return the result of {@link ErrorUtils}
     */
    public boolean addThrowable(Throwable exception) {
        return ErrorUtils.addThrowable(this, exception);
    }
}
