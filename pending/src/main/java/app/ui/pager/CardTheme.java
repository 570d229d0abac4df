package app.ui.pager;

/**
 * There are two themes, and ordinal() is 0 for BLACK and 1 for GOLD.
 */
public enum CardTheme {
    BLACK,
    GOLD;

    private static final u8.a_2 entries = ViewUtils.enumEntries(values());

    CardTheme() {
    }
}
