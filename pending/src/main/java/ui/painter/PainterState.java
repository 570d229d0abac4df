package ui.painter;

import app.executor.ComposeUtils;

/**
 * The implementations in ui.painter always return null here.
 */
public interface PainterState {
    ComposeUtils getPainter();
}
