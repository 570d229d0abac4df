/*
 * Holds a float range for a progress bar whose current value and step count are both fixed at 0.
 * Equality compares only the range, while hashCode and toString also fold in the fixed current
 * value.
 */
package app.progress;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public final class ProgressBarRangeInfo {
    /**
     * Default is the empty range from 0 to 0.
     */
    public static final ProgressBarRangeInfo Default = new ProgressBarRangeInfo(RangesKt.rangeTo(0.0f, 0.0f));
    public final ClosedFloatingPointRange<Float> range;

    public ProgressBarRangeInfo(ClosedFloatingPointRange<Float> progressRange) {
        this.range = progressRange;
        if (Float.isNaN(0.0f)) {
            throw new IllegalArgumentException("current must not be NaN");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgressBarRangeInfo)) {
            return false;
        }
        ProgressBarRangeInfo progressBarRangeInfo = (ProgressBarRangeInfo) obj;
        return this.range.equals(progressBarRangeInfo.range);
    }

    @Override
    public final int hashCode() {
        // Float.hashCode(0.0f) is 0, so the result is the range hash multiplied by 31.
        return (this.range.hashCode() + Float.hashCode(0.0f) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "ProgressBarRangeInfo(current=" + 0.0f + ", range=" + this.range + ", steps=0)";
    }
}
