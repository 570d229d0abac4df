/*
 * Two button sizes, each a fixed height, corner radius, text size and icon size.
 */
package app.ui.pager;

public enum ButtonSize2 {
    SM(16, 2, 10, 10),
    MD(20, 4, 12, 12);

    private final int height;
    private final int iconSize;
    private final int radius;
    private final int textSp;

    /**
     * Arguments follow the constant lists in order, so SM(16, 2, 10, 10) gives height 16, radius
     * 2, text 10 and icon 10.
     */
    ButtonSize2(int height, int radius, int textSp, int iconSize) {
        this.height = height;
        this.radius = radius;
        this.textSp = textSp;
        this.iconSize = iconSize;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getRadius() {
        return this.radius;
    }

    public final int getTextSp() {
        return this.textSp;
    }
}
