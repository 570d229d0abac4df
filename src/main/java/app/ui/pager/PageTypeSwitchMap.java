/*
 * Maps each PagerStyle ordinal to a case number: BUTTONS to 1, PAGE_ARROWS to 2 and NONE to 3.
 */
package app.ui.pager;

// Switch table over the PagerStyle constants.
public abstract class PageTypeSwitchMap {
    public static final int[] $SwitchMap$app$ui$pager$PagerStyle;

    static {
        int[] ordinals = new int[PagerStyle.values().length];
        // Each entry has its own NoSuchFieldError guard, so a missing constant leaves its slot at
        // 0, as with any unlisted ordinal.
        try {
            ordinals[PagerStyle.BUTTONS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PagerStyle.PAGE_ARROWS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PagerStyle.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$pager$PagerStyle = ordinals;
    }
}
