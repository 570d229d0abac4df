package app.ui.pager;

/**
 * Reordering these constants changes their ordinal() and compareTo results.
 */
public enum Alignment {
    START,
    CENTER,
    END
}
