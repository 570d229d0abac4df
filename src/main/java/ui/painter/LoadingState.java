/*
 * PainterState for loading with no painter. Every LoadingState equals every other and hashes to 0.
 */
package ui.painter;

import androidx.compose.ui.graphics.painter.Painter;

public final class LoadingState implements PainterState {

    @Override
    public final Painter getPainter() {
        return null;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadingState)) {
            return false;
        }
        ((LoadingState) other).getClass();
        return true;
    }

    public final int hashCode() {
        return 0;
    }

    public final String toString() {
        // The fixed text matches the null painter that getPainter returns.
        return "Loading(painter=null)";
    }
}
