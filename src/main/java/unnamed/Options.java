package unnamed;

/**
 * Options passed to a {@link Loader} or {@link FetcherFactory}.
 */
public final class Options {
}
