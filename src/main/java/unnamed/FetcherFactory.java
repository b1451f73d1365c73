package unnamed;

import androidx.annotation.NonNull;

/**
 * A {@link Loader} of {@link Resource}s that returns a {@link Fetcher} for given options.
 */
public interface FetcherFactory<T> extends Loader<Resource<T>> {
    /**
     * Returns the {@link Fetcher}.
     *
     * @param options the provided {@link Options}.
     */
    @NonNull
    Fetcher build(@NonNull Options options);
}
