/*
 * Callback interface whose run method may throw any checked exception.
 */
package unnamed;

/**
 * A callback without arguments.
 */
public interface Action {

    void run() throws Exception;
}
