/*
 * Shared interface for painter states; both states shown here return a null painter.
 */
package ui.painter;

import androidx.compose.ui.graphics.painter.Painter;

public interface PainterState {
    Painter getPainter();
}
