package unnamed;

/**
 * The global sink for errors that no observer can take.
 */
public final class ErrorPlugins {

    private static volatile ErrorConsumer<? super Throwable> errorHandler;

    /**
     * @param handler takes every error from now on; null restores the default
     */
    public static void setErrorHandler(ErrorConsumer<? super Throwable> handler) {
        errorHandler = handler;
    }

    /**
     * Hands error to the handler, or, without one (or if it throws), prints it and passes it to
     * the current thread's uncaught exception handler.
     */
    public static void onError(Throwable error) {
        ErrorConsumer<? super Throwable> handler = errorHandler;
        if (handler != null) {
            try {
                handler.accept(error);
                return;
            } catch (Throwable e) {
                ErrorReporter.throwIfFatal(e);
                error = new CompositeException(error, e);
            }
        }
        error.printStackTrace();
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
