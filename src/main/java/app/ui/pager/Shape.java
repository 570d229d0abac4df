/*
 * Two outline choices, square or circle, with no data or logic.
 */
package app.ui.pager;

public enum Shape {
    SQUARE,
    CIRCLE
}
