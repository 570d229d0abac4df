/*
 * Immutable snapshot of one touch event: two coordinate pairs, a timestamp, a pointer id, an
 * action string, the list of touch points and a consumed flag. Equality and hashing cover all nine
 * fields.
 */
package app.touch;

import java.util.ArrayList;

/** 一次触摸事件的完整快照。 */
public final class TouchParams {

    public final float x;
    public final float y;
    public final float pageX;
    public final float pageY;
    public final long timestamp;
    public final int pointerId;
    public final String action;
    /**
     * The list is stored as given, not copied. Changing it later changes what equals and hashCode
     * return.
     */
    public final ArrayList<TouchPoint> touches;
    public final boolean consumed;

    public TouchParams(float x, float y, float pageX, float pageY,
                       long timestamp, int pointerId, String action,
                       ArrayList<TouchPoint> touches, boolean consumed) {
        this.x = x;
        this.y = y;
        this.pageX = pageX;
        this.pageY = pageY;
        this.timestamp = timestamp;
        this.pointerId = pointerId;
        this.action = action;
        this.touches = touches;
        this.consumed = consumed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TouchParams)) return false;
        TouchParams that = (TouchParams) o;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f. This
        // matches Float.hashCode, which keeps equal objects hashing alike. action and touches must
        // be non-null, since both are dereferenced.
        return Float.compare(x, that.x) == 0
                && Float.compare(y, that.y) == 0
                && Float.compare(pageX, that.pageX) == 0
                && Float.compare(pageY, that.pageY) == 0
                && timestamp == that.timestamp
                && pointerId == that.pointerId
                && action.equals(that.action)
                && touches.equals(that.touches)
                && consumed == that.consumed;
    }

    @Override
    public int hashCode() {
        // Folds each field into the result with multiplier 31, in the same order as equals. With
        // only x=1.0f, the start is Float.hashCode(1.0f) = 1065353216, and each later field
        // multiplies the sum so far by 31 before adding its own hash.
        int result = Float.hashCode(x);
        result = 31 * result + Float.hashCode(y);
        result = 31 * result + Float.hashCode(pageX);
        result = 31 * result + Float.hashCode(pageY);
        result = 31 * result + Long.hashCode(timestamp);
        // An int pointerId is its own hash, so it is added directly.
        result = 31 * result + pointerId;
        result = 31 * result + action.hashCode();
        result = 31 * result + touches.hashCode();
        result = 31 * result + Boolean.hashCode(consumed);
        return result;
    }

    @Override
    public String toString() {
        return "TouchParams(x=" + x + ", y=" + y + ", pageX=" + pageX + ", pageY=" + pageY
                + ", timestamp=" + timestamp + ", pointerId=" + pointerId
                + ", action=" + action + ", touches=" + touches + ", consumed=" + consumed + ')';
    }
}
