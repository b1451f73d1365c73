package unnamed;

/**
 * Fetches data for a {@link FetcherFactory}.
 */
public interface Fetcher {
}
