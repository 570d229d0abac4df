/*
 * Singleton PainterState for the empty case. It has no painter, equals any EmptyState, uses a
 * fixed hash and prints as Empty.
 */
package ui.painter;

import androidx.compose.ui.graphics.painter.Painter;

public final class EmptyState implements PainterState {
    public static final EmptyState INSTANCE = new EmptyState();

    @Override
    public final Painter getPainter() {
        return null;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmptyState)) {
            return false;
        }
        return true;
    }

    /**
     * A fixed value, so all equal instances share it, as equals requires.
     */
    public final int hashCode() {
        return -324077207;
    }

    public final String toString() {
        return "Empty";
    }
}
