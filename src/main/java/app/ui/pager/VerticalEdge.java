/*
 * Two vertical edges, top and bottom, with no data or logic.
 */
package app.ui.pager;

public enum VerticalEdge {
    TOP,
    BOTTOM
}
