/*
 * Single enum constant used as a disposed marker: dispose does nothing, and isDisposed is always
 * true.
 */
package unnamed;

/**
 * Marks a Disposable field whose content has been disposed.
 */
public enum DisposableState implements Disposable {
    DISPOSED;

    @Override
    public void dispose() {
        // already disposed
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
