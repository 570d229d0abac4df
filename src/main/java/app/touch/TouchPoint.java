/*
 * Immutable snapshot of one touch point: two coordinate pairs, a float named hash and a long
 * pointer id, with equality and hashing over all six fields.
 */
package app.touch;

/** 单个触点的快照。 */
public final class TouchPoint {

    public final float x;
    public final float y;
    public final float pageX;
    public final float pageY;
    public final float hash;
    public final long pointerId;

    public TouchPoint(float x, float y, float pageX, float pageY, float hash, long pointerId) {
        this.x = x;
        this.y = y;
        this.pageX = pageX;
        this.pageY = pageY;
        this.hash = hash;
        this.pointerId = pointerId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TouchPoint)) return false;
        TouchPoint that = (TouchPoint) o;
        // Float.compare treats NaN as equal to itself and tells 0.0f from -0.0f, consistent with
        // the Float.hashCode calls below.
        return Float.compare(x, that.x) == 0
                && Float.compare(y, that.y) == 0
                && Float.compare(pageX, that.pageX) == 0
                && Float.compare(pageY, that.pageY) == 0
                && Float.compare(hash, that.hash) == 0
                && pointerId == that.pointerId;
    }

    @Override
    public int hashCode() {
        int hash = Float.hashCode(x);
        hash = 31 * hash + Float.hashCode(y);
        hash = 31 * hash + Float.hashCode(pageX);
        hash = 31 * hash + Float.hashCode(pageY);
        // this.hash is needed here because the local accumulator shadows the field of the same
        // name.
        hash = 31 * hash + Float.hashCode(this.hash);
        hash = 31 * hash + Long.hashCode(pointerId);
        return hash;
    }

    @Override
    public String toString() {
        // The text uses colons, with commas between the four coordinates but only spaces before
        // hash and pointerId, for example "x:1.0, y:2.0, pageX:1.0, pageY:2.0 hash:0.0
        // pointerId:3".
        return "x:" + x + ", y:" + y + ", pageX:" + pageX + ", pageY:" + pageY
                + " hash:" + hash + " pointerId:" + pointerId;
    }
}
