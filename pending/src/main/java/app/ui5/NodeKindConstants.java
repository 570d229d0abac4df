/*
 * Holds a zero flag constant; class initialization also constructs a KindRegistry once.
 */
package app.ui5;

public abstract class NodeKindConstants {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
        new KindRegistry();
    }
}
