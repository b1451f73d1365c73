/*
 * Callback taking one int value per accept call.
 */
package unnamed;

public interface ValueAcceptor {
    void accept(int value);
}
