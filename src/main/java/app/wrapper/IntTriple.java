/*
 * A mutable box of three int fields, each starting at zero.
 */
package app.wrapper;

public final class IntTriple {
    public int firstValue = 0;
    public int secondValue = 0;
    public int thirdValue = 0;
}
