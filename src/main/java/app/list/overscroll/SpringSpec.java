/*
 * Value type for spring animation settings: duration, damping, velocity and an axis flag. It
 * provides field-by-field equality, a combined hash and a readable text form.
 */
package app.list.overscroll;

import app.common.HashUtils;

public final class SpringSpec extends com.bumptech.glide.e {
    public final int duration;
    public final float damping;
    public final float velocity;
    public final boolean vertical;

    public SpringSpec(int duration, float damping, float velocity, boolean isVertical) {
        this.duration = duration;
        this.damping = damping;
        this.velocity = velocity;
        this.vertical = isVertical;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SpringSpec)) {
            return false;
        } else {
            SpringSpec spec = (SpringSpec)other;
            // Fields are checked in order, and the first difference returns false. Floats use
            // Float.compare, so NaN matches NaN and 0.0 differs from -0.0.
            if (this.duration != spec.duration) {
                return false;
            } else if (Float.compare(this.damping, spec.damping) != 0) {
                return false;
            } else if (Float.compare(this.velocity, spec.velocity) != 0) {
                return false;
            } else {
                return this.vertical == spec.vertical;
            }
        }
    }

    @Override
    public int hashCode() {
        // The hash folds in duration, then damping, then velocity through HashUtils.mixFloat with
        // factor 31. Boolean.hashCode of the flag is added last, which is 1231 for true and 1237
        // for false.
        return HashUtils.mixFloat(this.velocity,
                HashUtils.mixFloat(this.damping, Integer.hashCode(this.duration) * 31, 31), 31) + Boolean.hashCode(this.vertical);
    }

    @Override
    public String toString() {
        // The flag is printed under the constructor's parameter name, isVertical.
        return "Spring(duration=" + this.duration + ", damping=" + this.damping + ", velocity=" + this.velocity + ", isVertical=" + this.vertical + ')';
    }
}
