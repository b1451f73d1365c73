/*
 * Wraps an array as a read-only list.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ListUtils {

    /**
     * @return an unmodifiable list of items, in their order
     */
    public static <T> List<T> listOf(T[] items) {
        // Arrays.asList is backed by the array, so later writes to the array show through, while
        // add or set on the list throws UnsupportedOperationException.
        return Collections.unmodifiableList(Arrays.asList(items));
    }
}
