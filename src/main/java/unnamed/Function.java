/*
 * Maps one value of type T to a result of type R.
 */
package unnamed;

/**
 * Maps a T to an R.
 */
public interface Function<T, R> {

    R apply(T t);
}
