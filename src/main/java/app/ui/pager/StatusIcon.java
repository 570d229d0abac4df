/*
 * Gives each of four status constants a fixed one-character glyph string, read through getGlyph.
 * Ordinals follow declaration order from NEUTRAL to PENDING.
 */
package app.ui.pager;

public enum StatusIcon {
    NEUTRAL("i"),
    SUCCESS("\u2713"),
    WARNING("!"),
    PENDING("\u22ef");

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final String glyph;

    StatusIcon(String str) {
        this.glyph = str;
    }

    public final String getGlyph() {
        return this.glyph;
    }
}
