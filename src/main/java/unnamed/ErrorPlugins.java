/*
 * Last-resort error sink: prints the stack trace, then hands the error to the calling thread's
 * uncaught exception handler.
 */
package unnamed;

/**
 * The global sink for errors that no observer can take.
 */
public final class ErrorPlugins {

    /**
     * Prints the error and passes it to the current thread's uncaught exception handler.
     */
    public static void onError(Throwable error) {
        error.printStackTrace();
        Thread thread = Thread.currentThread();
        // The handler runs on the calling thread, so whatever it does, such as ending the process,
        // happens right here.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
