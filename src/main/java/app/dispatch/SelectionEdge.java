/*
 * Value holding a selection edge's x position and its top and bottom, compared field by field.
 */
package app.dispatch;

import app.util.HashUtils;

public final class SelectionEdge {
    public final float bottom;
    public final float top;
    public final float x;

    public SelectionEdge(float x, float top, float bottom) {
        this.x = x;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectionEdge)) {
            return false;
        }
        SelectionEdge selectionEdge = (SelectionEdge) obj;
        // Float.compare is used, so NaN equals NaN and 0.0 differs from -0.0, unlike ==. This
        // keeps equals consistent with the Float.hashCode values used below.
        return Float.compare(this.x, selectionEdge.x) == 0 && Float.compare(this.top, selectionEdge.top) == 0 && Float.compare(this.bottom, selectionEdge.bottom) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines all three fields, starting from the hash of x times 31, so equal edges always
        // hash alike.
        return Float.hashCode(this.bottom) + HashUtils.combineHash(this.top, Float.hashCode(this.x) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder text = new StringBuilder("SelectionEdge(x=");
        text.append(this.x);
        text.append(", top=");
        text.append(this.top);
        text.append(", bottom=");
        text.append(this.bottom);
        text.append(")");
        return text.toString();
    }
}
