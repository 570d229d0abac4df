/*
 * Power transfer curve. One mode raises values to 1/exponent and the other raises them to
 * exponent, and both clamp negative input to 0 first.
 */
package app.color;

public final class PowerCurve implements TransferFunction {
    public final int mode;
    public final double exponent;

    public PowerCurve(double exponent, int mode) {
        this.mode = mode;
        this.exponent = exponent;
    }

    @Override
    public double apply(double value) {
        double numerator;
        double power;
        // With exponent 2.2 and input 0.5, mode 0 gives about 0.730 and other modes give about
        // 0.218, so the two modes undo each other.
        switch (this.mode) {
            case 0:
                numerator = 1.0;
                power = this.exponent;
                if (value < 0.0) {
                    value = 0.0;
                }

                return Math.pow(value, numerator / power);
            default:
                return Math.pow(value < 0.0 ? 0.0 : value, this.exponent);
        }
    }

}
