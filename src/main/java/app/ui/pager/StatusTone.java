/*
 * Six status tones, from success to disabled, with no data or logic.
 */
package app.ui.pager;

public enum StatusTone {
    SUCCESS,
    WARNING,
    ERROR,
    BRAND,
    NEUTRAL,
    DISABLED
}
