/*
 * Single-method mapping from one double to another, shared as the common type of the curve
 * classes.
 */
package app.color;

public interface TransferFunction {

    public double apply(double value);
}
