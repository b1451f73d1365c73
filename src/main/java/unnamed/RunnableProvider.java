package unnamed;

/**
 * Interface providing {@link Runnable} instance.
 */
@Nullable
public interface RunnableProvider {
    /**
     * Provides {@link Runnable} instance
     * @return {@link Runnable} instance
     */
    @NonNull2
    Runnable getRunnable();
}
