/*
 * Lists two card themes, BLACK and GOLD, with ordinals 0 and 1.
 */
package app.ui.pager;

public enum CardTheme {
    BLACK,
    GOLD;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    CardTheme() {
    }
}
