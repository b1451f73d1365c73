/*
 * Guards an observer against receiving more than one upstream Disposable.
 */
package unnamed;

/**
 * Checks the Disposable handed to an observer's onSubscribe.
 */
public final class DisposableUtils {

    /**
     * Accepts next only if no upstream is set yet. A second upstream is disposed and, unless the
     * observer was already disposed, reported to {@link ErrorPlugins} as a protocol violation.
     *
     * @return true if next may be used
     */
    public static boolean validate(Disposable current, Disposable next, Class<?> observer) {
        // A null next is reported to ErrorPlugins rather than thrown.
        if (next == null) {
            ErrorPlugins.onError(new NullPointerException("next is null"));
            return false;
        }
        if (current != null) {
            // Whenever an upstream is already held, the new one is always disposed.
            next.dispose();
            // If the observer holds the DISPOSED marker, it was already disposed, so the extra
            // upstream is dropped without a report.
            if (current != DisposableState.DISPOSED) {
                ErrorPlugins.onError(new IllegalStateException(
                        "It is not allowed to subscribe with a(n) " + observer.getName() + " multiple times."));
            }
            return false;
        }
        return true;
    }
}
