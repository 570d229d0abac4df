/*
 * Concrete IntBox subclass that only passes its value to the IntBox constructor.
 */
package app.ui6;

import holder.IntBox;

public final class IntHolder extends IntBox {
    public IntHolder(int value) {
        super(value);
    }
}
