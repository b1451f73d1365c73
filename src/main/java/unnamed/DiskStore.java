/*
 * Declares only a nested filter for choosing files, and no other members.
 */
package unnamed;

import java.io.File;

/**
 * A store of files on disk.
 */
public interface DiskStore {

    /**
     * Chooses files of the store.
     */
    interface FileFilter {

        boolean accept(File file);
    }
}
