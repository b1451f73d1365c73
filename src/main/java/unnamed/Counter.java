/*
 * A mutable holder for one public int, which starts at zero.
 */
package unnamed;

public final class Counter {

    public int value;
}
