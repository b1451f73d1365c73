/*
 * Joins several throwables into one. The message reports how many there are, for example "3
 * exceptions occurred". The array is cloned and wrapped as unmodifiable, so later changes to the
 * caller's array do not show here.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Several throwables joined into one.
 */
public final class CompositeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final List<Throwable> exceptions;

    public CompositeException(Throwable... exceptions) {
        super(exceptions.length + " exceptions occurred");
        this.exceptions = Collections.unmodifiableList(Arrays.asList(exceptions.clone()));
    }

    public List<Throwable> getExceptions() {
        return exceptions;
    }
}
