/*
 * Accepts a file when the loader reports success for it; each accept call runs loader.load with
 * the stored data, that file and the stored options.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

public class DataFileFilter<DataType> implements DiskStore.FileFilter {

    public final Loader<DataType> loader;
    public final DataType data;
    public final Options options;

    public DataFileFilter(Loader<DataType> loader, DataType data, Options options) {
        this.loader = loader;
        this.data = data;
        this.options = options;
    }

    @Override
    public boolean accept(@NonNull File file) {
        return loader.load(data, file, options);
    }
}
