/*
 * Two-segment transfer curve built from CurveParameters a to e. A linear piece applies below a
 * threshold and a shifted power piece above it, and mode chooses the direction.
 */
package app.color;

public final class ParametricCurve implements TransferFunction {
    public final int mode;
    public final CurveParameters params;

    public ParametricCurve(CurveParameters params, int mode) {
        this.mode = mode;
        this.params = params;
    }

    @Override
    public double apply(double value) {
        int mode = this.mode;
        CurveParameters current;
        double term;
        // Mode 0 undoes the other mode. With a=2, b=1, c=0, d=0.5 and e=0.2, the other mode maps
        // 0.6 to 0.36 and 0.1 to 0.05, and mode 0 maps both back. Its threshold is e*d because the
        // linear piece sends e to e*d.
        switch (mode) {
            case 0:
                current = this.params;
                term = current.e;
                double divisor = current.d;
                return value >= term * divisor ? (Math.pow(value, 1.0 / current.a) - current.c) / current.b : value / divisor;
            default:
                current = this.params;
                term = current.b * value + current.c;
                return value >= current.e ? Math.pow(term, current.a) : value * current.d;
        }
    }

}
