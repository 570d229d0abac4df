/*
 * Marker interface that adds no members to Modifier.Element.
 */
package app.canvas;

import app.draw.Modifier;

public interface DrawHost extends Modifier.Element {
}
