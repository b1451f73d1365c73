/*
 * Interface for a resource that can be released and asked whether it was released.
 */
package unnamed;

/**
 * A resource that can be released once.
 */
public interface Disposable {

    void dispose();

    boolean isDisposed();
}
