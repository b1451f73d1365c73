package unnamed;

import androidx.annotation.NonNull;

/**
 * Provides functions that map a Throwable into a different Throwable.
 */
public abstract class ErrorMapperProvider {

    /**
     * Returns the mapper function {@link Function} for the given Throwable type.
     *
     * @param type the Throwable type
     * @return mapper the mapper function
     */
    @NonNull
    public abstract Function<Throwable, Throwable> getMapper(@NonNull Class<? extends Throwable> type);
}
