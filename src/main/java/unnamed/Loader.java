package unnamed;

import java.io.File;

/**
 * Loads data of type T from a file.
 */
public interface Loader<T> {

    /**
     * @return true if data was loaded from file
     */
    boolean load(T data, File file, Options options);
}
