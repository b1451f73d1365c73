/*
 * Rethrows errors that no code should swallow, so a catch-all block can call this first and handle
 * everything else.
 */
package unnamed;

/**
 * Lets errors that must not be caught pass through.
 */
public final class ErrorReporter {

    /**
     * Rethrows t if it is a VirtualMachineError, ThreadDeath or LinkageError.
     */
    @SuppressWarnings("deprecation")
    public static void throwIfFatal(Throwable t) {
        // The same object is rethrown. For example, an OutOfMemoryError (a VirtualMachineError)
        // escapes here, while an IOException falls through every branch and the method returns
        // normally.
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
