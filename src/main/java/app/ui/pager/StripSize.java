/*
 * Four strip sizes, each a strip height and a font size.
 */
package app.ui.pager;

public enum StripSize {
    XL(44, 18),
    LG(44, 16),
    MD(40, 14),
    SM(32, 12);

    private final int fontSp;
    private final int stripHeight;

    /**
     * XL and LG share height 44 and differ only in font size, 18 against 16.
     */
    StripSize(int stripHeight, int fontSp) {
        this.stripHeight = stripHeight;
        this.fontSp = fontSp;
    }

    public final int getFontSp() {
        return this.fontSp;
    }

    public final int getStripHeight() {
        return this.stripHeight;
    }
}
