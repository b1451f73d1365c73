package unnamed;

/**
 * A loaded resource holding a T.
 */
public interface Resource<T> {
}
