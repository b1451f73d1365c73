package unnamed;

import androidx.annotation.NonNull;

/**
 * Interface providing {@link Runnable} instance.
 */
@Nullable
public interface RunnableProvider {
    /**
     * Provides {@link Runnable} instance
     * @return {@link Runnable} instance
     */
    @NonNull
    Runnable getRunnable();
}
