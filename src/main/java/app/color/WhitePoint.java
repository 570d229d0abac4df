/*
 * Immutable chromaticity pair x, y with value equality and a conversion to XYZ scaled so that Y is
 * 1.
 */
package app.color;

public final class WhitePoint {
    public final float x;
    public final float y;

    public WhitePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float[] toXyz() {
        // X is x / y and Z is (1 - x - y) / y, so x = 0.25 and y = 0.5 give [0.5, 1, 0.5]. A y of
        // 0 yields infinite or NaN components.
        return new float[]{this.x / this.y, 1.0F, (1.0F - this.x - this.y) / this.y};
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WhitePoint)) {
            return false;
        } else {
            WhitePoint point = (WhitePoint)other;
            // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
            // matches Float.hashCode.
            if (Float.compare(this.x, point.x) != 0) {
                return false;
            } else {
                return Float.compare(this.y, point.y) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        int xHash = Float.hashCode(this.x);
        int yHash = Float.hashCode(this.y);
        return xHash * 31 + yHash;
    }

    @Override
    public String toString() {
        return "WhitePoint(x=" + this.x + ", y=" + this.y + ")";
    }
}
