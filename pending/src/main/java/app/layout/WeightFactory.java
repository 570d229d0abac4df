/*
 * Checks a weight and wraps it in a WeightModifier.
 */
package app.layout;

public final class WeightFactory {
    public static final WeightFactory INSTANCE = new WeightFactory();

    public final z3.w_2 weight(float weight) {
        // NaN fails this comparison, so it is rejected along with zero and negative values.
        // Positive infinity is clamped to Float.MAX_VALUE below.
        if (!(weight > 0.0d)) {
            throw new IllegalArgumentException(("invalid weight " + weight + "; must be greater than zero").toString());
        }
        return new WeightModifier(Float.MAX_VALUE < weight ? Float.MAX_VALUE : weight, true);
    }
}
