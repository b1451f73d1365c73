/*
 * Receives one value, typically an error, and may throw any checked exception.
 */
package unnamed;

/**
 * Takes a value, typically an error.
 */
public interface ErrorConsumer<T> {

    void accept(T t) throws Exception;
}
