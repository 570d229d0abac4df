/*
 * Wraps a TransferSpace as a TransferFunction that runs one direction of it and keeps values
 * inside the space's min..max range.
 */
package app.color;

import app.ui.ComposeUtils;

public final class CurveChain implements TransferFunction {
    public final int mode;
    public final TransferSpace chain;

    public CurveChain(TransferSpace chain, int mode) {
        this.mode = mode;
        this.chain = chain;
    }

    @Override
    public double apply(double value) {
        int mode = this.mode;
        TransferSpace space;
        // Mode 0 runs forwardTransfer and then clamps its output to [min, max]. Any other mode
        // clamps the input first and then runs inverseTransfer on it.
        switch (mode) {
            case 0:
                space = this.chain;
                return ComposeUtils.coerceDoubleInRange(space.forwardTransfer.apply(value), space.min, space.max);
            default:
                space = this.chain;
                return space.inverseTransfer.apply(ComposeUtils.coerceDoubleInRange(value, space.min, space.max));
        }
    }


}
