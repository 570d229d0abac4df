package app.canvas;

import app.draw.ModifierElement;

/**
 * Marker type that adds no members to ModifierElement.
 */
public interface DrawHost extends ModifierElement {
}
