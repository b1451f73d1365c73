package unnamed;

/**
 * Takes a value and tells whether to go on.
 */
public interface Consumer<T> {

    /**
     * @return false to stop
     */
    boolean test(T t) throws Exception;
}
